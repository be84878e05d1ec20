package com.fenberix.video.sdk.interfaces.logic.model;

/**
 * What every response carries: the result code, 0 on success, and its message.
 */
public class BaseResp {
	protected Long result;
	protected String msg;

	public Long getResult() {
		return result;
	}

	public String getMsg() {
		return msg;
	}
}
