package com.fenberix.video.sdk.interfaces.logic.model;

/**
 * A text message that reaches this user.
 */
public class TextMessageNotify {
	private String troopsId;
	private String userId;
	private String text;

	public String getTroopsId() {
		return troopsId;
	}

	public String getUserId() {
		return userId;
	}

	public String getText() {
		return text;
	}
}
