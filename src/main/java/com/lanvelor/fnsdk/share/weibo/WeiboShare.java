/*
 * Builds a Weibo multi-message share from an FNShareItem and reports the outcome to an
 * FNShareListener. One shared instance holds the item, the listener, the SDK handle and a weak
 * reference to the activity given to share(). Callers set the content and listener first; share()
 * then picks text, image and webpage parts according to which item fields are non-blank, and sends
 * them with any stored OAuth token. Results come back through onNewIntent/onResponse or the auth
 * listener, and the success, failure and cancel paths each close the held activity before
 * notifying the listener.
 */
package com.lanvelor.fnsdk.share.weibo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.utils.Utility;
import com.lanvelor.fnsdk.core.share.FNShareItem;
import com.lanvelor.fnsdk.core.share.FNShareListener;
import com.lanvelor.fnsdk.core.share.ShareUtil;

import java.io.File;
import java.lang.ref.WeakReference;

public class WeiboShare {

	/**
	 * 微博分享接口
	 */
	private IWeiboShareAPI mWeiboShareAPI;

	/** 微博 authorize 授权回调地址 */
	private static String redirect_url = "https://api.weibo.com/oauth2/default.html";

	/**
	 * Created eagerly; because all share state lives on this one instance, callbacks report
	 * whichever item and listener were set last.
	 */
	private static WeiboShare instance = new WeiboShare();
	
	private WeiboShare(){
	} 
	
	public static WeiboShare getInstance(){
		return instance;
	}
	
	/**
	 * Set through setShareContent and setShareListener; share() dereferences mShareItem without a
	 * null check, so it must be set first.
	 */
	private FNShareItem mShareItem = null;
	private FNShareListener mListener = null;
	
	/**微博当前的Activity*/
	private WeakReference<Activity> mResponseActivityWr;
	
	/**转到微博的activity*/
	public void startToWBShareActivity(Activity activity) {
		// Only launches WBShareActivity; this method does not itself call share().
		Intent intent = new Intent(activity, WBShareActivity.class);
		activity.startActivity(intent);
	}
	
	/**
	 * 初始化新浪微博分享
	 */
	public void init(Activity activity) {
		// 创建微博实例
		mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(activity, FNShareConfig.weiboAppKey);
		// init also runs lazily from share() while the handle is null, so the app is registered
		// once unless init is called directly.
		mWeiboShareAPI.registerApp();
	}
	
	public void setShareListener(FNShareListener listener){
		mListener = listener;
	}
	
	public void setShareContent(FNShareItem item){
		mShareItem = item;
	}
	
	public void share(Activity activity) {
		// Held weakly so this long-lived singleton does not keep the activity alive;
		// finishShareActivity closes it only if it has not been collected.
		mResponseActivityWr = new WeakReference<Activity>(activity);

		if (mWeiboShareAPI == null) {
			init(activity);
		}

		boolean hasLink = false;
		boolean hasTitle = false;
		boolean hasDesc = false;
		boolean hasImage = false;
		boolean hasThumb = false;

		if (isNotEmpty(mShareItem.link)) {
			hasLink = true;
		}

		if (isNotEmpty(mShareItem.imagePath)) {
			hasImage = true;
		}

		if (isNotEmpty(mShareItem.thumbPath)) {
			hasThumb = true;
		}

		if (isNotEmpty(mShareItem.desc)) {
			hasDesc = true;
		}

		if (isNotEmpty(mShareItem.title)) {
			hasTitle = true;
		}
		
		// Example: with only a title and an imagePath, the call is sendMultiMessage(activity,
		// true, true, false), giving text and image but no webpage. imageUrl is checked only when
		// every other field is blank, so an item with both a title and an imageUrl is sent as text
		// and the URL is ignored.
		if (hasLink || hasTitle || hasDesc || hasImage || hasThumb) {
			// 发送文本或图片消息
			sendMultiMessage(activity, hasTitle || hasDesc, hasImage || hasThumb, hasLink);
		} else if (isNotEmpty(mShareItem.imageUrl)) {
			onShareFail("微博分享：不支持分享url图片");
		} else {
			onShareFail("参数值不完整：" + mShareItem);
		}
	}

	/**
	 * 发送微博消息请求。
	 * 
	 * @param hasText
	 *            包含文本数据
	 * @param hasImage
	 *            包含图片数据
	 * @param hasWebpage
	 *            包含网页数据
	 */
	private void sendMultiMessage(Activity activity, boolean hasText, boolean hasImage, boolean hasWebpage) {

		// 初始化 WeiboMessage 对象
		WeiboMultiMessage weiboMessage = new WeiboMultiMessage();

		if (hasText) {
			weiboMessage.textObject = getTextObj();
		}

		if (hasImage) {
			weiboMessage.imageObject = getImageObj(activity);
		}

		if (hasWebpage) {
			weiboMessage.mediaObject = getWebpageObj(activity);
		}

		// 用 SendMultiMessageToWeiboRequest 发送到微博，transaction 唯一标识一个请求
		SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
		// The transaction id is the current time in milliseconds, so two requests made within the
		// same millisecond share an id.
		request.transaction = String.valueOf(System.currentTimeMillis());
		request.multiMessage = weiboMessage;
		
		AuthInfo authInfo = new AuthInfo(activity, FNShareConfig.weiboAppKey, redirect_url, null);
		// When no token is stored, an empty string is passed to sendRequest.
		Oauth2AccessToken accessToken = AccessTokenKeeper.readAccessToken(activity.getApplicationContext());
		String token = "";
		if(accessToken != null){
		    token = accessToken.getToken();
		}
		
		mWeiboShareAPI.sendRequest(activity, request, authInfo, token, new WeiboAuthListener() {
			
			@Override
			public void onWeiboException(WeiboException e) {
				onShareFail(e.getMessage());
			}
			
			@Override
			public void onComplete(Bundle bundle) {
				// onComplete only saves the refreshed token and reports nothing; success is
				// reported from onResponse.
				Oauth2AccessToken newToken = Oauth2AccessToken.parseAccessToken(bundle);
				AccessTokenKeeper.writeAccessToken(activity.getApplicationContext(), newToken);
			}

			@Override
			public void onCancel() {
				onShareCancel();
			}
		});
	}

	/**
	 * 创建文本消息对象。
	 * 
	 * @return 文本消息对象。
	 */
	private TextObject getTextObj() {
		TextObject textObject = new TextObject();
		// Always contains the newline. Example: title "A" with a null desc gives "A\n", and both
		// null give "\n".
		textObject.text = (mShareItem.title == null ? "" : mShareItem.title) + "\n" + (mShareItem.desc == null ? "" : mShareItem.desc);
		return textObject;
	}

	/**
	 * 创建图片消息对象。
	 * 
	 * @return 图片消息对象。
	 */
	private ImageObject getImageObj(Activity activity) {

		String path = null;

		// With a link, the thumbnail is preferred and the full image is the fallback; without a
		// link the order is reversed.
		if (!isNotEmpty(mShareItem.link)) {
			path = mShareItem.imagePath;
			if (!isNotEmpty(path)) {
				path = mShareItem.thumbPath;
			}
		} else {
			path = mShareItem.thumbPath;
			if (!isNotEmpty(path)) {
				path = mShareItem.imagePath;
			}
		}

		Bitmap bmp = null;
		File f = new File(path);
		// A missing file or a failed decode leaves bmp null; the method then returns null and the
		// message's imageObject stays null.
		if (f.exists()) {
			bmp = ShareUtil.extractThumbNail(activity, path, 180, 180, false);
		}

		if (bmp == null) {
			return null;
		}

		ImageObject imageObject = new ImageObject();

		// 设置图片
		imageObject.setImageObject(bmp);
		return imageObject;
	}

	/**
	 * 创建多媒体（网页）消息对象。
	 * 
	 * @return 多媒体（网页）消息对象。
	 */
	private WebpageObject getWebpageObj(Activity activity) {

		WebpageObject mediaObject = new WebpageObject();
		mediaObject.identify = Utility.generateGUID();
		mediaObject.title = mShareItem.title == null ? "" : mShareItem.title;
		mediaObject.description = mShareItem.desc == null ? "" : mShareItem.desc;

		Bitmap bmp = null;
		// The thumbnail is preferred here whether or not there is a link; if neither path is set,
		// path is null, the file check is skipped and the thumbnail stays null.
		String path = mShareItem.thumbPath;
		if (!isNotEmpty(path)) {
			path = mShareItem.imagePath;
		}

		if (path != null) {
			File f = new File(path);
			if (f.exists()) {
				bmp = ShareUtil.extractThumbNail(activity, path, 180, 180, false);
			}
		}

		// 设置缩略图，可为空
		mediaObject.setThumbImage(bmp);
		mediaObject.actionUrl = mShareItem.link;
		// Uses the same title, newline, description layout as getTextObj.
		mediaObject.defaultText = mediaObject.title + "\n" + mediaObject.description;

		return mediaObject;
	}

	/**
	 * @see IWeiboShareAPI#handleWeiboResponse
	 */
	public void onNewIntent(Intent intent, IWeiboHandler.Response response) {
		// Hands the returned intent to the SDK so that it can deliver the result to response.
		mWeiboShareAPI.handleWeiboResponse(intent, response);
	}

	/**
	 * 处理微博客户端返回的分享结果。
	 * 
	 * @param baseResp
	 *            微博返回的数据对象
	 * @see IWeiboHandler.Response
	 */
	public void onResponse(BaseResponse baseResp) {
		if (baseResp != null) {
			// Any other code neither finishes the activity nor notifies the listener.
			switch (baseResp.errCode) {
			case 0: // 成功
				onShareSuccess();
				break;
			case 1: // 取消
				onShareCancel();
				break;
			case 2: // 失败
				onShareFail(baseResp.errMsg);
				break;
			default:
				break;
			}
		} else {
			// A missing response is treated as a failure.
			onShareFail("分享失败");
		}
	}

	private void onShareSuccess() {
		// In all three outcome paths the activity is finished before the listener is called.
		finishShareActivity();
		
		if(mListener != null) {
			mListener.onSucceed(mShareItem);
		}
	}

	private void onShareFail(String msg) {
		finishShareActivity();
		
		if(mListener != null) {
			mListener.onFail(mShareItem, msg);
		}
	}

	private void onShareCancel() {
		finishShareActivity();
		
		if(mListener != null) {
			mListener.onCancel(mShareItem);
		}
	}
	
	private void finishShareActivity(){
		if(mResponseActivityWr != null && mResponseActivityWr.get() != null){
			mResponseActivityWr.get().finish();
		}
	}

	private boolean isNotEmpty(String str) {
		// Whitespace-only strings count as empty; for example "  " gives false.
		return str != null && str.trim().length() > 0;
	}
}
