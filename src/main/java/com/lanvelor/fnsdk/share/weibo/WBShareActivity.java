package com.lanvelor.fnsdk.share.weibo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;

/**
 * Sends the pending share to Weibo when created, and takes Weibo's answer when its client comes
 * back here with a new intent.
 */
public class WBShareActivity extends Activity implements IWeiboHandler.Response {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WeiboShare.getInstance().share(this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		WeiboShare.getInstance().onNewIntent(intent, this);
	}

	@Override
	public void onResponse(BaseResponse baseResp) {
		WeiboShare.getInstance().onResponse(baseResp);
	}
}
