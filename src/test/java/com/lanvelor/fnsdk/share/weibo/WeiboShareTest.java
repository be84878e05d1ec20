/*
 * Checks the Weibo share plug-in against Weibo SDK classes that record what they are sent. Each
 * test gets a new plug-in, initialised on a freshly set-up game Activity. share() sends an item
 * and creates WBShareActivity from the intent the host started, and the request, token and auth
 * listener are then read from WeiboShareSDK's static fields. answer() replies by handing that
 * Activity a new intent. The listener writes every outcome into results, so their order can be
 * compared at the end.
 */
package com.lanvelor.fnsdk.share.weibo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.lanvelor.fnsdk.core.share.FNShareItem;
import com.lanvelor.fnsdk.core.share.FNShareListener;
import com.prilezo.union.activity.UnityMainActivity;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WeiboShareTest {
	/**
	 * Holds each outcome in the order it arrives: succeed, cancel, or fail followed by its
	 * message.
	 */
	private final List<String> results = new ArrayList<String>();
	private final FNShareListener listener = new FNShareListener() {
		public void onSucceed(FNShareItem item) {
			results.add("succeed");
		}

		public void onFail(FNShareItem item, String msg) {
			results.add("fail " + msg);
		}

		public void onCancel(FNShareItem item) {
			results.add("cancel");
		}
	};
	private final FNShareImpl plugin = new FNShareImpl();
	private Activity host;

	@Before
	public void initPlugin() {
		host = Robolectric.buildActivity(UnityMainActivity.class).setup().get();
		plugin.init(host);
	}

	private static FNShareItem item(String title, String desc, String link, String imagePath, String thumbPath) {
		FNShareItem item = new FNShareItem();
		item.title = title;
		item.desc = desc;
		item.link = link;
		item.imagePath = imagePath;
		item.thumbPath = thumbPath;
		return item;
	}

	/** Shares to Weibo and creates the share Activity that the plug-in starts. */
	private ActivityController<WBShareActivity> share(FNShareItem item) {
		plugin.share(host, FNShareImpl.TO_weibo, item, listener);
		return Robolectric.buildActivity(WBShareActivity.class, shadowOf(host).getNextStartedActivity()).create();
	}

	/** Answers as Weibo's client does, by coming back to the share Activity. */
	private static void answer(ActivityController<WBShareActivity> share, int code) {
		// KEY_MESSAGE becomes the failure text, so code 2 shows up in results as fail error 2.
		share.newIntent(new Intent().putExtra(WeiboShareSDK.KEY_CODE, code).putExtra(WeiboShareSDK.KEY_MESSAGE, "error " + code));
	}

	private String png(int width, int height) throws Exception {
		File file = File.createTempFile("share", ".png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			// Writes a blank ARGB_8888 bitmap of the given size as PNG; the quality value 100 has
			// no effect for PNG.
			Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file.getPath();
	}

	@Test
	public void pluginInitOffersWeibo() {
		// A second init still leaves exactly one target.
		plugin.init(host);
		assertEquals(Arrays.asList("sina_weibo"), plugin.getSurportList());
		assertEquals("新浪微博", plugin.getName("sina_weibo"));
		assertNotNull(plugin.getIcon("sina_weibo"));
		assertFalse(plugin.isSurport("qq"));
	}

	@Test
	public void shareSendsEachPartAndTakesWeibosAnswer() throws Exception {
		ActivityController<WBShareActivity> share = share(item("Title", "Desc", "http://game/page", png(20, 10), null));
		WeiboMultiMessage message = WeiboShareSDK.sentRequest.multiMessage;
		assertEquals("Title\nDesc", message.textObject.text);
		// The 20 by 10 picture arrives scaled to 180 wide.
		assertEquals(180, message.imageObject.image.getWidth());
		assertEquals("http://game/page", message.mediaObject.actionUrl);
		assertEquals("", WeiboShareSDK.sentToken);
		answer(share, 0);
		assertTrue(share.get().isFinishing());

		// A missing description still leaves the newline after the title.
		answer(share(item("Title", null, null, null, null)), 1);
		assertEquals("Title\n", WeiboShareSDK.sentRequest.multiMessage.textObject.text);
		answer(share(item(null, null, "http://game/page", null, null)), 2);
		share = share(item("Title", null, null, null, null));
		// A code other than 0, 1 or 2 reaches no listener method, so results gains nothing and the
		// Activity stays open.
		answer(share, 9);
		assertFalse("an unknown answer leaves the share open", share.get().isFinishing());
		assertEquals(Arrays.asList("succeed", "cancel", "fail error 2"), results);
	}

	@Test
	public void sharesThatFail() {
		// Both calls fail straight from share, one for an unknown target and one for a null item,
		// each with its own message checked below.
		plugin.share(host, "qq", null, listener);
		plugin.share(host, FNShareImpl.TO_weibo, null, listener);
		FNShareItem urlOnly = new FNShareItem();
		urlOnly.imageUrl = "http://game/a.png";
		// An item whose only picture is a URL fails.
		share(urlOnly);
		share(new FNShareItem());
		// Four failing shares give exactly four results, one each, matched below as literal
		// messages.
		assertEquals(4, results.size());
		assertEquals("fail 不支持分享到 qq", results.get(0));
		assertEquals("fail 参数有误 item = null", results.get(1));
		assertEquals("fail 微博分享：不支持分享url图片", results.get(2));
		assertTrue(results.get(3).startsWith("fail 参数值不完整"));
	}

	@Test
	public void signInTokenIsKeptForTheNextShare() {
		share(item("Title", null, null, null, null));
		Bundle signIn = new Bundle();
		signIn.putString("access_token", "token-1");
		// Answers as the sign-in service would, with a token in the bundle. The empty bundle after
		// it does not replace that token.
		WeiboShareSDK.authListener.onComplete(signIn);
		WeiboShareSDK.authListener.onComplete(new Bundle());
		share(item("Title", null, null, null, null));
		assertEquals("token-1", WeiboShareSDK.sentToken);
	}

	@Test
	public void imageOrThumbChosenByLink() throws Exception {
		String image = png(20, 10);
		String thumb = png(10, 10);
		share(item("T", null, null, image, thumb));
		// Without a link, no web page part is sent and the 20 by 10 image comes out 90 tall. With
		// a link, the picture comes out 180 tall.
		assertEquals(90, WeiboShareSDK.sentRequest.multiMessage.imageObject.image.getHeight());
		assertNull(WeiboShareSDK.sentRequest.multiMessage.mediaObject);
		share(item("T", null, "http://game/page", image, thumb));
		assertEquals(180, WeiboShareSDK.sentRequest.multiMessage.imageObject.image.getHeight());
		// A path that does not decode leaves out the image part altogether.
		share(item("T", null, null, "/missing.png", null));
		assertNull(WeiboShareSDK.sentRequest.multiMessage.imageObject);
	}
}
