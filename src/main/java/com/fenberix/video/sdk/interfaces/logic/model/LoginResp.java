/*
 * Login result with setters, so one can be built without parsing JSON.
 */
package com.fenberix.video.sdk.interfaces.logic.model;

/**
 * Result of a login.
 */
public class LoginResp extends BaseResp {

	public void setResult(Long result) {
		this.result = result;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
}
