/*
 * Starts the game Activity once under Robolectric and prints what each part does. It shows the
 * startup state, then four reminders scheduled through EventManager, with one alarm fired by hand.
 * It then prints the device details PhoneTools reads and the file and bitmap writes under DB_PATH.
 * Last come two Unity callbacks, one before and one after UnityClintInit is set.
 */
package com.prilezo.union;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;

import com.prilezo.union.activity.UnityMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;

/**
 * Starts the app from its manifest and does the Unity side's part once: the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		// Sends android.util.Log output to the console, so the printed run also shows what the app
		// logs.
		ShadowLog.stream = System.out;
		UnityMainActivity activity = Robolectric.buildActivity(UnityMainActivity.class).setup().get();
		System.out.println("DB_PATH " + UnityMainActivity.DB_PATH + ", loginTime "
				+ activity.getSharedPreferences(activity.getPackageName(), 0).getLong("loginTime", 0));

		// The filter matches activityId 7, which every event below carries, so a fired reminder
		// can show a notification.
		activity.setPushFilter("7");
		ArrayList<EventInfo> events = new ArrayList<EventInfo>();
		// Builds one event for each type 1 to 4, with the id equal to the type and the same day,
		// month, hour and minute.
		for (int type = 1; type <= 4; type++) {
			EventInfo info = new EventInfo();
			info.id = type;
			info.type = type;
			info.title = "reminder " + type;
			info.content = "come back";
			info.day = 3;
			info.month = 12;
			info.hour = 20;
			info.min = 30;
			info.activityId = 7;
			events.add(info);
		}
		EventManager.openEvent(activity, events);
		AlarmManager alarms = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
		System.out.println("alarms scheduled: " + shadowOf(alarms).getScheduledAlarms().size());
		// Fires the next scheduled alarm by sending its PendingIntent directly; idling the main
		// looper then lets what it triggers run.
		shadowOf(alarms).getNextScheduledAlarm().operation.send();
		shadowOf(Looper.getMainLooper()).idle();
		NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
		System.out.println("notifications: " + shadowOf(notifications).getAllNotifications().size());

		System.out.println("IMEI " + PhoneTools.getIMEI(activity) + ", IMSI " + PhoneTools.getIMSI(activity)
				+ ", operator " + PhoneTools.getOperator(activity) + ", network " + PhoneTools.getNetWorkType(activity)
				+ ", MAC " + PhoneTools.getMacAddress(activity) + ", screen " + PhoneTools.getWeithAndHeight(activity)
				+ ", memory " + PhoneTools.getMemory(activity) + ", OS " + PhoneTools.getOSName() + " "
				+ PhoneTools.getOSVersion() + ", " + PhoneTools.getPhoneBrand() + " " + PhoneTools.getPhoneType());

		PhoneTools.saveServerInfo("s1|game server");
		PhoneTools.saveFileInfo("push on", PhoneTools.PUSHLOG);
		System.out.println("file info: " + PhoneTools.getFileInfo(PhoneTools.PUSHLOG));
		System.out.println("deleted: " + PhoneTools.DeleteFileOrFolder(UnityMainActivity.DB_PATH + PhoneTools.PUSHLOG));
		Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
		System.out.println("bitmap saved: " + PhoneTools.SaveBmpToSd(UnityMainActivity.DB_PATH + "/shots", bitmap, "a.png"));

		// With UnityClintInit not yet set, this callback does not reach Unity. The flag is static
		// and stays true after the run.
		PhoneTools.CBUnity(FnSdkUnityFunction.LoginComplete, "before init");
		UnityMainActivity.UnityClintInit = true;
		PhoneTools.CBUnity(FnSdkUnityFunction.LoginComplete, "ok");
	}
}
