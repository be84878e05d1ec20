package com.sina.weibo.sdk.api.share;

/**
 * Stand-in for the Weibo SDK's answer to a share: 0 success, 1 cancel, 2 fail.
 */
public class BaseResponse {
	public int errCode;
	public String errMsg;
}
