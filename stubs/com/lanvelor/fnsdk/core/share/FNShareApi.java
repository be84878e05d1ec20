package com.lanvelor.fnsdk.core.share;

import android.app.Activity;
import android.graphics.Bitmap;

import java.util.List;

/**
 * Replacement for the FN SDK core's share plug-in interface, which is not served: the members its
 * plug-ins implement.
 */
public interface FNShareApi {

	void init(Activity context);

	void release(Activity act);

	boolean isSurport(String shareTo);

	List<String> getSurportList();

	String getName(String shareTo);

	Bitmap getIcon(String shareTo);

	void share(Activity activity, String shareTo, FNShareItem item, FNShareListener listener);
}
