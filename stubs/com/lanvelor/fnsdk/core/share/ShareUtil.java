package com.lanvelor.fnsdk.core.share;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Replacement for the FN SDK core's share helpers: target icons and image thumbnails.
 */
public class ShareUtil {

	/**
	 * The icon of a share target is the app's drawable named after it, or null.
	 */
	public static Bitmap getShareIcon(Activity activity, String shareTo) {
		Resources res = activity.getResources();
		int id = res.getIdentifier(shareTo, "drawable", activity.getPackageName());
		return id == 0 ? null : BitmapFactory.decodeResource(res, id);
	}

	/**
	 * Decodes the image file scaled to fit width by height, or, with crop, to fill it and cut to
	 * it. Null when the file does not decode.
	 */
	public static Bitmap extractThumbNail(Activity activity, String path, int width, int height, boolean crop) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sourceWidth = options.outWidth;
		int sourceHeight = options.outHeight;
		if (sourceWidth <= 0 || sourceHeight <= 0)
			return null;
		float scaleX = (float) width / sourceWidth;
		float scaleY = (float) height / sourceHeight;
		float scale = crop ? Math.max(scaleX, scaleY) : Math.min(scaleX, scaleY);
		options.inJustDecodeBounds = false;
		options.inSampleSize = Math.max(1, (int) (1 / scale));
		Bitmap bitmap = BitmapFactory.decodeFile(path, options);
		if (bitmap == null)
			return null;
		int w = Math.max(1, Math.round(sourceWidth * scale));
		int h = Math.max(1, Math.round(sourceHeight * scale));
		Bitmap scaled = Bitmap.createScaledBitmap(bitmap, w, h, true);
		if (!crop)
			return scaled;
		return Bitmap.createBitmap(scaled, (w - Math.min(w, width)) / 2, (h - Math.min(h, height)) / 2, Math.min(w, width), Math.min(h, height));
	}
}
