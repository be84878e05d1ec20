package com.sina.weibo.sdk.auth;

import android.os.Bundle;

/**
 * Stand-in for the Weibo SDK's access token.
 */
public class Oauth2AccessToken {
	private final String token;

	public Oauth2AccessToken(String token) {
		this.token = token;
	}

	public String getToken() {
		return token;
	}

	/**
	 * Reads the token of a sign-in answer, or null when it has none.
	 */
	public static Oauth2AccessToken parseAccessToken(Bundle bundle) {
		String token = bundle == null ? null : bundle.getString("access_token");
		return token == null ? null : new Oauth2AccessToken(token);
	}
}
