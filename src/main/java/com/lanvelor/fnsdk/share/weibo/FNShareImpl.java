/*
 * Adapts Weibo sharing to the FNShareApi interface. init records the activity and registers one
 * target, "sina_weibo", with a display name and an icon from ShareUtil, in three collections keyed
 * by that string, and the query methods read those collections. share checks the target and the
 * item, reports rejections to the listener, then passes the item and listener to the WeiboShare
 * singleton and starts WBShareActivity. init must run before share, because until then the
 * supported list is empty and every share is rejected as unsupported.
 */
package com.lanvelor.fnsdk.share.weibo;

import android.app.Activity;
import android.graphics.Bitmap;

import com.lanvelor.fnsdk.core.share.FNShareApi;
import com.lanvelor.fnsdk.core.share.FNShareItem;
import com.lanvelor.fnsdk.core.share.FNShareListener;
import com.lanvelor.fnsdk.core.share.ShareUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FNShareImpl implements FNShareApi {
	
	public static String TO_weibo = "sina_weibo";

	private final List<String> mSurportList = new ArrayList<String>(); // 支持分享的列表
	
	private final Map<String, String> mNames = new HashMap<String, String>();
	private final Map<String, Bitmap> mIcons = new HashMap<String, Bitmap>();
	
	private Activity mActivity = null;

	/**
	 * Clears all three collections together, so calling init again does not duplicate the single
	 * entry.
	 */
	private void reset() {
		mIcons.clear();
		mNames.clear();
		mSurportList.clear();
	}

	/**
	 * Keeps the list, name map and icon map in step under the same key; the icon lookup uses
	 * mActivity, so it must already be set, which init does first.
	 */
	private void addSurportList(String shareTo, String name) {
		mSurportList.add(shareTo);
		mNames.put(shareTo, name);
		mIcons.put(shareTo, ShareUtil.getShareIcon(mActivity, shareTo));
	}
	
	@Override
	public boolean isSurport(String shareTo) {
		return mSurportList.contains(shareTo);
	}

	@Override
	public List<String> getSurportList() {
		// Returns the internal list itself rather than a new list.
		return mSurportList;
	}

	@Override
	public Bitmap getIcon(String shareTo) {
		return mIcons.get(shareTo);
	}

	@Override
	public String getName(String shareTo) {
		return mNames.get(shareTo);
	}
	
	@Override
	public void init(Activity context) {
		mActivity = context;
		
		reset();

		// 添加支持分享列表
		addSurportList(TO_weibo, "新浪微博");
	}

	@Override
	public void release(Activity act) {
	}

	@Override
	public void share(Activity activity, String shareTo, FNShareItem item, FNShareListener listener) {
		mActivity = activity;
		
		// The target is checked before the item, so an unsupported target is reported even when
		// item is null, and the listener then receives that null item.
		if (!isSurport(shareTo)) { // 不支持这种分享方式
			if (listener != null) {
				listener.onFail(item, "不支持分享到 " + shareTo);
			}

			return;
		}

		// A null item reaches here only for a supported target; the message always ends in "null".
		if (item == null) {
			if (listener != null) {
				listener.onFail(item, "参数有误 item = " + item);
			}

			return;
		}

		doShare(activity, shareTo, item, listener);
	}

	/**
	 * The content and listener are stored on the singleton before the activity starts, because
	 * WeiboShare's later steps and callbacks read them from there.
	 */
	private void doShare(Activity activity, String shareTo, FNShareItem item, FNShareListener listener) {
		WeiboShare.getInstance().setShareContent(item);
		WeiboShare.getInstance().setShareListener(listener);
		WeiboShare.getInstance().startToWBShareActivity(activity);
	}
}
