package com.torrador.quranurdu.interfaces;

/*This interface should be used as a callback interface in
 * any dialog fragment which will receive selected items
 * finished in onItemSelected() method.*/
public interface IDialogListener {

    /**
     * Receives the index of the item chosen in the dialog.
     */
    void onItemSelected(int index);
}
