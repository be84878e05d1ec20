package com.fenberix.video.sdk.interfaces.logic.model;

/**
 * A user invites this one to video.
 */
public class InviteUserVideoNotify {
	private String troopsId;
	private String userId;

	public String getTroopsId() {
		return troopsId;
	}

	public String getUserId() {
		return userId;
	}
}
