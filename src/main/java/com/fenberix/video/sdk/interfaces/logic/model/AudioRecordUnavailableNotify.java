package com.fenberix.video.sdk.interfaces.logic.model;

/**
 * The audio record or play device cannot be used.
 */
public class AudioRecordUnavailableNotify {
	private String msg;

	public String getMsg() {
		return msg;
	}
}
