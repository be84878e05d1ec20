package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

/**
 * Stand-in for the Weibo SDK's share entry; Weibo's client and sign-in service are not rebuilt.
 * The API it makes keeps what it is sent in the static fields below, where a run answers as
 * Weibo's client would: through the auth listener, and with an intent that carries KEY_CODE and
 * KEY_MESSAGE, handed to the share Activity.
 */
public class WeiboShareSDK {
	public static final String KEY_CODE = "weibo_code";
	public static final String KEY_MESSAGE = "weibo_message";

	public static SendMultiMessageToWeiboRequest sentRequest;
	public static String sentToken;
	public static WeiboAuthListener authListener;

	public static IWeiboShareAPI createWeiboAPI(Context context, final String appKey) {
		return new IWeiboShareAPI() {
			public void registerApp() {
				Log.i("WeiboShareSDK", "registerApp " + appKey);
			}

			public void sendRequest(Activity activity, SendMultiMessageToWeiboRequest request, AuthInfo authInfo, String token, WeiboAuthListener listener) {
				sentRequest = request;
				sentToken = token;
				authListener = listener;
			}

			public void handleWeiboResponse(Intent intent, IWeiboHandler.Response response) {
				BaseResponse baseResp = new BaseResponse();
				baseResp.errCode = intent.getIntExtra(KEY_CODE, -1);
				baseResp.errMsg = intent.getStringExtra(KEY_MESSAGE);
				response.onResponse(baseResp);
			}
		};
	}
}
