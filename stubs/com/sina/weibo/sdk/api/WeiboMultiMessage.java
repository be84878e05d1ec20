package com.sina.weibo.sdk.api;

/**
 * Stand-in for the Weibo SDK's message of several parts; a part left null is not sent.
 */
public class WeiboMultiMessage {
	public TextObject textObject;
	public ImageObject imageObject;
	public WebpageObject mediaObject;
}
