package com.torrador.quranurdu.interfaces;

/*Callback interface notified when the selected tab changes.*/
public interface TabsChangeListener {
	
	/**
	 * Receives a string naming whoever requested the tab change.
	 */
	public void onTabChange(String Requester);
}
