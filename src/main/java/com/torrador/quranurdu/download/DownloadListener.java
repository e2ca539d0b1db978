package com.torrador.quranurdu.download;

/**
 * Callbacks for one download's states; progress and paused report the bytes so far and the total bytes.
 */
public interface DownloadListener {
	
	public void connected();

	public void warn();
	
	public void pending();

	public void started();

	public void progress(float soFarBytes, int totalBytes);

	public void paused(float soFarBytes, float totalBytes);

	public void completed();
	
	public void error();

	public void retry();

}
