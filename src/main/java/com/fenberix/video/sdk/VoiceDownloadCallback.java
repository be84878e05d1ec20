/*
 * Handles voice download results. On result 1, the file at path is logged and played through
 * troops.playAudio. On any other result, the failure is logged and the file at path is deleted.
 * Progress reports are ignored.
 */
package com.fenberix.video.sdk;

import com.fenberix.video.sdk.common.log.Log2;
import com.fenberix.video.sdk.interfaces.logic.download.callback.VoiceCallback;
import com.fenberix.video.sdk.interfaces.util.FileUtils;

class VoiceDownloadCallback implements VoiceCallback {
	final FenberixVideoTroops troops;

	VoiceDownloadCallback(FenberixVideoTroops fenberixVideoTroops) {
		this.troops = fenberixVideoTroops;
	}

	@Override
	public void onDownloadProgress(String tag, int progress, int total, int reason) {
	}

	@Override
	public void onDownloadResult(int result, String tag, String path, int reason) {
		switch (result) {
		case 1:
			Log2.debug("FenberixLive", "语音留言下载成功：" + path);
			this.troops.playAudio(path);
			break;
		default:
			Log2.debug("FenberixLive", "语音留言下载失败：" + path);
			// discard the failed download
			FileUtils.deleteFile(path);
		}
	}
}
