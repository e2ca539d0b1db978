package com.torrador.quranurdu.download;

/**
 * Callbacks for one download's states; only progress reports which sora is involved.
 */
public interface DownloadListener {
	
	public void connected();

	public void warn();
	
	public void pending();

	public void started();

	public void progress(float percent, int soraId);

	public void paused(float percent, float speed);

	public void completed();
	
	public void error();

	public void retry();

}
