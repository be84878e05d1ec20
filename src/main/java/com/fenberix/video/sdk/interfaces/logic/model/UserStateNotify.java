package com.fenberix.video.sdk.interfaces.logic.model;

/**
 * A troops user's state changes.
 */
public class UserStateNotify {
	private String userId;
	private int state;

	public String getUserId() {
		return userId;
	}

	public int getState() {
		return state;
	}
}
