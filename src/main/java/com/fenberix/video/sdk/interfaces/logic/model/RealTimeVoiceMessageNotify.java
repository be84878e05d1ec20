package com.fenberix.video.sdk.interfaces.logic.model;

/**
 * A troops member speaks in real time.
 */
public class RealTimeVoiceMessageNotify {
	private String troopsId;
	private String userId;

	public String getTroopsId() {
		return troopsId;
	}

	public String getUserId() {
		return userId;
	}
}
