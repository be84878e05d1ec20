package com.prilezo.union.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.prilezo.union.PhoneTools;
import com.unity3d.player.UnityPlayer;

/**
 * Launcher Activity hosting the Unity player. Keeps the paths and flags the helpers share.
 */
public class UnityMainActivity extends Activity
{
	/** Folder of the files PhoneTools writes, set to the app's files folder in onCreate. */
	public static String DB_PATH;
	/** Set true by the Unity side once its scripts are ready; PhoneTools.CBUnity sends nothing before. */
	public static boolean UnityClintInit = false;

	protected UnityPlayer mUnityPlayer;

	public static void log(String msg)
	{
		Log.i("UnityMainActivityTag", "" + msg);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		DB_PATH = getFilesDir().getAbsolutePath();
		// EventManager reads this login time for NoLoginEvent reminders.
		getSharedPreferences(getPackageName(), MODE_PRIVATE).edit().putLong("loginTime", System.currentTimeMillis()).commit();

		mUnityPlayer = new UnityPlayer(this);
		setContentView(mUnityPlayer);
	}

	/**
	 * Called by the Unity side: stores the activity ids whose reminders may notify, read by
	 * EventReceiver. "-1" lets every activity through.
	 */
	public void setPushFilter(String activityIds)
	{
		getSharedPreferences(getPackageName(), MODE_PRIVATE).edit().putString(PhoneTools.PUSHLOG_PES, activityIds).commit();
	}
}
