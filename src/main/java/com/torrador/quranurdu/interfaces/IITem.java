package com.torrador.quranurdu.interfaces;

/*All Items which will be loaded in a fragment and user
 * will select any item, that item should implement this
 * interface and provide its properties when selected */

public interface IITem {

    // ID of the selected item will be filled here
    public int getID();

    // Title of the selected item will be filled here
    public String getTitle();
}
