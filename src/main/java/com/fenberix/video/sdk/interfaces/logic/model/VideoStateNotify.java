/*
 * One user's video state, parsed alone or as an element of a list.
 */
package com.fenberix.video.sdk.interfaces.logic.model;

/**
 * A user's video state.
 */
public class VideoStateNotify {
	private String userId;
	private int state;

	public String getUserId() {
		return userId;
	}

	public int getState() {
		return state;
	}
}
