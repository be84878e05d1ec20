package com.lanvelor.fnsdk.share.weibo;

import android.content.Context;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

/**
 * Keeps the Weibo access token in SharedPreferences between shares.
 */
public class AccessTokenKeeper {
	private static final String PREFERENCES_NAME = "fnsdk_weibo_token";
	private static final String KEY_ACCESS_TOKEN = "access_token";

	/**
	 * A null token writes nothing.
	 */
	public static void writeAccessToken(Context context, Oauth2AccessToken token) {
		if (token == null) {
			return;
		}
		context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit()
				.putString(KEY_ACCESS_TOKEN, token.getToken()).commit();
	}

	/**
	 * Null when no token has been stored.
	 */
	public static Oauth2AccessToken readAccessToken(Context context) {
		String token = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
				.getString(KEY_ACCESS_TOKEN, null);
		return token == null ? null : new Oauth2AccessToken(token);
	}
}
