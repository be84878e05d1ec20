/*
 * Shares once to Weibo under Robolectric and prints each step. The plug-in is set up on the game's
 * Activity, and share starts the Weibo share Activity. That Activity is built from the intent the
 * host started, and the request is read back from WeiboShareSDK. A reply intent with code 0 then
 * ends the share through the listener.
 */
package com.lanvelor.fnsdk.share.weibo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.lanvelor.fnsdk.core.share.FNShareItem;
import com.lanvelor.fnsdk.core.share.FNShareListener;
import com.prilezo.union.activity.UnityMainActivity;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The core's part of the share plug-in once, answering as Weibo's client: the README's share example.
 */
@RunWith(RobolectricTestRunner.class)
public class WeiboShareExample {

	@Test
	public void run() {
		Activity activity = Robolectric.buildActivity(UnityMainActivity.class).setup().get();
		FNShareImpl plugin = new FNShareImpl();
		plugin.init(activity);
		System.out.println("targets " + plugin.getSurportList() + ", " + plugin.getName(FNShareImpl.TO_weibo));

		FNShareItem item = new FNShareItem();
		item.title = "New record";
		item.desc = "Beat my score";
		item.link = "https://example.com/game";
		plugin.share(activity, FNShareImpl.TO_weibo, item, new FNShareListener() {
			public void onSucceed(FNShareItem item) {
				System.out.println("shared: " + item.title);
			}

			public void onFail(FNShareItem item, String msg) {
				System.out.println("failed: " + msg);
			}

			public void onCancel(FNShareItem item) {
				System.out.println("cancelled");
			}
		});

		ActivityController<WBShareActivity> share = Robolectric.buildActivity(WBShareActivity.class,
				shadowOf(activity).getNextStartedActivity()).create();
		// The text is the title and description joined by a newline, so this prints New
		// record/Beat my score.
		System.out.println("Weibo got: " + WeiboShareSDK.sentRequest.multiMessage.textObject.text.replace('\n', '/')
				+ " " + WeiboShareSDK.sentRequest.multiMessage.mediaObject.actionUrl);
		// Code 0 reaches the listener as onSucceed, so this prints shared: New record.
		share.newIntent(new Intent().putExtra(WeiboShareSDK.KEY_CODE, 0));
	}
}
