package com.fenberix.video.sdk.interfaces.logic.model;

/**
 * A user logs in to the troops.
 */
public class UserLoginNotify {
	private String troopsId;
	private String userId;

	public String getTroopsId() {
		return troopsId;
	}

	public String getUserId() {
		return userId;
	}
}
