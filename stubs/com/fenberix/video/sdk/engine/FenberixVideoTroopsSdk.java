package com.fenberix.video.sdk.engine;

import android.os.Handler;
import android.util.Log;

/**
 * Stand-in for the native voice engine and the voice server behind it, which are not rebuilt
 * here. Each call is only logged under "FenberixVoiceEngine" and answers nothing by itself;
 * deliver() hands the SDK's handler a server event, as the native layer does.
 */
public class FenberixVideoTroopsSdk {
	private static final String TAG = "FenberixVoiceEngine";
	private final Handler handler;

	public FenberixVideoTroopsSdk(Handler handler) {
		this.handler = handler;
	}

	public void start(String appId) {
		Log.i(TAG, "start " + appId);
	}

	public void stopRealTimeVoice() {
		Log.i(TAG, "stopRealTimeVoice");
	}

	public void troopsHeartbeat() {
		Log.i(TAG, "troopsHeartbeat");
	}

	public void videoHeartbeat() {
		Log.i(TAG, "videoHeartbeat");
	}

	public void startRecord() {
		Log.i(TAG, "startRecord");
	}

	public void uploadVoice(String path, long duration) {
		Log.i(TAG, "uploadVoice " + path + " " + duration);
	}

	public void sendTextWithVoice(String text, String voiceResult, String expand) {
		Log.i(TAG, "sendTextWithVoice " + text + " " + voiceResult + " " + expand);
	}

	public void closeMic(String type) {
		Log.i(TAG, "closeMic " + type);
	}

	public void deliver(int what, int arg1, Object obj) {
		handler.obtainMessage(what, arg1, 0, obj).sendToTarget();
	}
}
