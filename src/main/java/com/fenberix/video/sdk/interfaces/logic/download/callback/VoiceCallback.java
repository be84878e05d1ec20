package com.fenberix.video.sdk.interfaces.logic.download.callback;

/**
 * Told how a voice message download goes. result 1 is success.
 */
public interface VoiceCallback {

	void onDownloadProgress(String tag, int progress, int total, int reason);

	void onDownloadResult(int result, String tag, String path, int reason);
}
