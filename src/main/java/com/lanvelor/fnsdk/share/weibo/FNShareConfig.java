/*
 * Holds the Weibo plugin's identifiers and the app key read by WeiboShare.
 */
package com.lanvelor.fnsdk.share.weibo;

public class FNShareConfig {

	public static String fn_pluginId = "12";
	public static String fn_pluginTag = "weibo";
	
	/** 微博的appkey */
	public static String weiboAppKey = "YOUR_WEIBO_APP_KEY";
}
