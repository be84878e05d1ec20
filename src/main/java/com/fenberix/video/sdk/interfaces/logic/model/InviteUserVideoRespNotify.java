package com.fenberix.video.sdk.interfaces.logic.model;

/**
 * The answer of a user invited to video.
 */
public class InviteUserVideoRespNotify {
	private String userId;
	private int result;

	public String getUserId() {
		return userId;
	}

	public int getResult() {
		return result;
	}
}
