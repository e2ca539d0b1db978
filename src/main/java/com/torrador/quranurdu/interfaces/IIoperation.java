package com.torrador.quranurdu.interfaces;

/* Callback for processing an operation on an item
 * the user selected in one of the components.*/


public interface IIoperation {

	// Open the selected item
	public final static int OpenItem=101;
	// Delete the selected item
	public final static int DeleteItem=102;
	// Perform search with the selected key
	public final static int PerformSearchItem=103;
	// Show the notes of the selected item
	public final static int NoteItem=104;
	// Show the bookmark of the selected item
	public final static int BookMarkItem=105;
	/**
	 * Each code must differ from the others, since receivers tell operations apart only by this
	 * value.
	 */
	public final static int SearchResultItem=106;

	// Called with the requested operation and the
	// IDs of the clicked item
	public void onOperationDone(int SelectedOperation,int SelectedItemID,
			int mSourahIndex,int mAyahIndex);
}
