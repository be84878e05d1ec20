/*
 * Application subclass whose onCreate passes the static AppId to
 * FenberixVideoTroops.initApplicationOnCreate when the process starts, then logs through
 * UnityMainActivity.log.
 */
package com.prilezo.union;

import android.app.Application;

import com.prilezo.union.activity.UnityMainActivity;
import com.fenberix.video.sdk.FenberixVideoTroops;

public class MainApplication extends Application
{
	public static   String AppId = "YOUR_FENBERIX_APP_ID";
    
    @Override
    
    public void onCreate() {
        super.onCreate();
        // initialize Application
        FenberixVideoTroops.initApplicationOnCreate(this,AppId);
        UnityMainActivity.log("开始初始化呀呀云");
    }
}
