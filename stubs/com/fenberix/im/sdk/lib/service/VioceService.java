package com.fenberix.im.sdk.lib.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

/**
 * Stand-in for the voice IM service of another library, which is not served: it only logs the
 * appId it is started with.
 */
public class VioceService extends Service {

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Log.i("VioceService", "appId " + intent.getStringExtra("appId"));
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
