/*
 * Reports a clicked item untyped, so each listener must cast it.
 */
package com.torrador.quranurdu.interfaces;

public interface IItemClickListener {
	public void onItemClick(Object object);
}
