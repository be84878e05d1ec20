package com.fenberix.video.sdk.common.log;

import android.util.Log;

/**
 * The SDK's log, written to android.util.Log.
 */
public class Log2 {

	public static void debug(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void error(String tag, String msg) {
		Log.e(tag, msg);
	}
}
