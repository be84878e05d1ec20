/*
 * Tests the game app's startup, reminder scheduling and PhoneTools helpers under Robolectric. Each
 * test starts from a freshly set-up UnityMainActivity and the shadow AlarmManager. open() hands
 * events to EventManager.openEvent, then indexes every scheduled alarm by the id extra its
 * PendingIntent carries, so assertions can look up each event's alarm. Reminders are fired by
 * sending an alarm's PendingIntent and idling the main looper, and notifications are looked up by
 * event id.
 */
package com.prilezo.union;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.fenberix.video.sdk.FenberixVideoTroops;
import com.prilezo.union.activity.UnityMainActivity;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class UnionAppTest {
	/**
	 * One day in milliseconds: 86,400,000.
	 */
	private static final long DAY = 24 * 60 * 60 * 1000L;
	private UnityMainActivity activity;
	private AlarmManager alarms;
	private long startTime;

	@Before
	public void startApp() {
		// Taken before setup, so the loginTime written during startup must lie between this and
		// the check.
		startTime = System.currentTimeMillis();
		activity = Robolectric.buildActivity(UnityMainActivity.class).setup().get();
		alarms = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
	}

	private static EventInfo event(int id, int type, int month, int day, int hour, int min) {
		EventInfo info = new EventInfo();
		info.id = id;
		info.type = type;
		info.title = "title " + id;
		info.content = "content " + id;
		info.month = month;
		info.day = day;
		info.hour = hour;
		info.min = min;
		info.activityId = id;
		return info;
	}

	/**
	 * Scans every alarm still scheduled, not only this call's. An alarm whose intent has no id
	 * extra is filed under -1, and two alarms with the same id keep only the later one in the map.
	 */
	private Map<Integer, ScheduledAlarm> open(EventInfo... events) {
		EventManager.openEvent(activity, new ArrayList<EventInfo>(Arrays.asList(events)));
		Map<Integer, ScheduledAlarm> byId = new HashMap<Integer, ScheduledAlarm>();
		for (ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms())
			byId.put(shadowOf(alarm.operation).getSavedIntent().getIntExtra("id", -1), alarm);
		return byId;
	}

	private static Calendar at(long millis) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(millis);
		return calendar;
	}

	@Test
	public void appStartInitsVoiceSdkAndStoresLogin() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof MainApplication);
		assertNotNull(FenberixVideoTroops.getInstance());
		assertEquals(activity.getFilesDir().getAbsolutePath(), UnityMainActivity.DB_PATH);
		long loginTime = activity.getSharedPreferences(activity.getPackageName(), 0).getLong("loginTime", 0);
		assertTrue(loginTime >= startTime && loginTime <= System.currentTimeMillis());
		assertTrue(shadowOf(activity).getContentView() instanceof UnityPlayer);
	}

	@Test
	public void remindersScheduleEachTypeAndCloseCancels() {
		long now = System.currentTimeMillis();
		// Two minutes ahead, so the once-event's minute is still in the future when it is
		// scheduled.
		Calendar soon = at(now + 2 * 60 * 1000);
		// Type 1 repeats daily and type 2 weekly. Type 3 fires once on a given month, day and
		// time, with the month 1-based, hence the +1 on Calendar's zero-based MONTH. Type 4 fires
		// a number of days after loginTime.
		Map<Integer, ScheduledAlarm> scheduled = open(event(1, 1, 0, 0, 8, 0), event(2, 2, 0, 3, 8, 0),
				event(3, 3, soon.get(Calendar.MONTH) + 1, soon.get(Calendar.DAY_OF_MONTH), soon.get(Calendar.HOUR_OF_DAY), soon.get(Calendar.MINUTE)),
				event(4, 4, 0, 3, 0, 0));
		assertEquals(4, scheduled.size());
		assertEquals(DAY, scheduled.get(1).interval);
		assertEquals(7 * DAY, scheduled.get(2).interval);
		Calendar once = at(scheduled.get(3).triggerAtTime);
		assertEquals(soon.get(Calendar.DAY_OF_MONTH), once.get(Calendar.DAY_OF_MONTH));
		assertEquals(soon.get(Calendar.MINUTE), once.get(Calendar.MINUTE));
		long loginTime = activity.getSharedPreferences(activity.getPackageName(), 0).getLong("loginTime", 0);
		// Type 4 with day 3 fires 3 days after loginTime, that is loginTime plus 259,200,000 ms.
		assertEquals(loginTime + 3 * DAY, scheduled.get(4).triggerAtTime);

		EventInfo close = event(1, 1, 0, 0, 8, 0);
		// close = 1 on an event with id 1 cancels that id's alarm instead of scheduling it, so no
		// alarm for id 1 is left.
		close.close = 1;
		assertNull(open(close).get(1));
	}

	@Test
	public void timesAlreadyGoneMoveOnOrDrop() {
		long now = System.currentTimeMillis();
		// One minute ago, so today's time for the daily event has already passed.
		Calendar past = at(now - 60 * 1000);
		Map<Integer, ScheduledAlarm> scheduled = open(
				event(1, 1, 0, 0, past.get(Calendar.HOUR_OF_DAY), past.get(Calendar.MINUTE)),
				event(2, 2, 0, 7, 9, 15), event(3, 2, 0, 1, 9, 15), event(4, 3, 1, 1, 0, 0));
		long daily = scheduled.get(1).triggerAtTime;
		// A daily time that has passed today moves on, landing within one day after now.
		assertTrue(daily > now && daily <= now + DAY);
		assertEquals(past.get(Calendar.MINUTE), at(daily).get(Calendar.MINUTE));
		// Indexed by id, so the first two entries are unused. Event 2 with day 7 lands on Sunday,
		// and event 3 with day 1 on Monday.
		int[] weekDays = { 0, 0, Calendar.SUNDAY, Calendar.MONDAY };
		for (int id = 2; id <= 3; id++) {
			Calendar week = at(scheduled.get(id).triggerAtTime);
			assertTrue(week.getTimeInMillis() > now && week.getTimeInMillis() <= now + 7 * DAY);
			assertEquals(weekDays[id], week.get(Calendar.DAY_OF_WEEK));
			assertEquals(9, week.get(Calendar.HOUR_OF_DAY));
		}
		assertNull("a once-event in the past is dropped", scheduled.get(4));
	}

	@Test
	public void reminderAlarmNotifiesThroughPushFilter() throws Exception {
		NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
		// Sending the alarm's PendingIntent fires the reminder and idling the main looper delivers
		// it. The notification takes the event id 5 and shows the event's content as its text.
		open(event(5, 4, 0, 1, 0, 0)).get(5).operation.send();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("content 5", shadowOf(shadowOf(notifications).getNotification(5)).getContentText());

		// With the filter set to 6, only the event whose activityId is 6 gets a notification;
		// event() sets activityId to the id.
		activity.setPushFilter("6");
		for (int id = 6; id <= 7; id++)
			open(event(id, 4, 0, 1, 0, 0)).get(id).operation.send();
		shadowOf(Looper.getMainLooper()).idle();
		assertNotNull(shadowOf(notifications).getNotification(6));
		assertNull(shadowOf(notifications).getNotification(7));
	}

	@Test
	public void deviceInfo() {
		TelephonyManager telephony = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
		// With no device or subscriber id set, these fixed fallback strings are returned.
		assertEquals("0000000000000", PhoneTools.getIMEI(activity));
		assertEquals("000000000000000", PhoneTools.getIMSI(activity));
		shadowOf(telephony).setDeviceId("860000000000001");
		shadowOf(telephony).setSubscriberId("460011234567890");
		// The SIM operator name is left empty, yet the operator still comes back as the literal
		// below for this subscriber id.
		shadowOf(telephony).setSimOperatorName("");
		assertEquals("860000000000001", PhoneTools.getIMEI(activity));
		assertEquals("460011234567890", PhoneTools.getIMSI(activity));
		assertEquals("中国联通", PhoneTools.getOperator(activity));
		ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(connectivity).setActiveNetworkInfo(null);
		assertEquals("null", PhoneTools.getNetWorkType(activity));
		NetworkInfo wifi = ShadowNetworkInfo.newInstance(null, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
		// getNetWorkType reports the network's type name, which is set here through reflection.
		ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
		shadowOf(connectivity).setActiveNetworkInfo(wifi);
		assertEquals("WIFI", PhoneTools.getNetWorkType(activity));
		assertNotNull(PhoneTools.getMacAddress(activity));
		// Screen size comes back as width*height, both positive whole numbers without leading
		// zeros.
		assertTrue(PhoneTools.getWeithAndHeight(activity).matches("[1-9]\\d*\\*[1-9]\\d*"));
		assertTrue(Integer.parseInt(PhoneTools.getMemory(activity)) > 0);
		assertEquals("android", PhoneTools.getOSName());
		assertEquals(Build.VERSION.RELEASE, PhoneTools.getOSVersion());
		assertEquals(Build.BRAND, PhoneTools.getPhoneBrand());
		assertEquals(Build.MODEL, PhoneTools.getPhoneType());
	}

	@Test
	public void gameFilesUnderDbPath() {
		PhoneTools.saveServerInfo("server 1");
		assertEquals("server 1", PhoneTools.getFileInfo("/SR_LOG"));
		PhoneTools.saveFileInfo("a\nb", "/info");
		// Lines are read back joined with no separator, so a\nb becomes ab, and a missing file
		// reads as empty.
		assertEquals("ab", PhoneTools.getFileInfo("/info"));
		assertEquals("", PhoneTools.getFileInfo("/missing"));

		File folder = new File(UnityMainActivity.DB_PATH, "folder/inner");
		assertTrue(folder.mkdirs());
		PhoneTools.saveFileInfo("x", "/folder/inner/file");
		// Deletes the folder together with its contents; a second call finds nothing and returns
		// false.
		assertTrue(PhoneTools.DeleteFileOrFolder(UnityMainActivity.DB_PATH + "/folder"));
		assertFalse(new File(UnityMainActivity.DB_PATH, "folder").exists());
		assertFalse(PhoneTools.DeleteFileOrFolder(UnityMainActivity.DB_PATH + "/folder"));

		Bitmap bitmap = Bitmap.createBitmap(6, 4, Bitmap.Config.ARGB_8888);
		// The shots folder does not exist yet, but the save still succeeds and the file decodes
		// back at its 6-pixel width.
		assertTrue(PhoneTools.SaveBmpToSd(UnityMainActivity.DB_PATH + "/shots", bitmap, "shot.png"));
		Bitmap saved = BitmapFactory.decodeFile(UnityMainActivity.DB_PATH + "/shots/shot.png");
		assertEquals(6, saved.getWidth());
		assertFalse(PhoneTools.SaveBmpToSd(UnityMainActivity.DB_PATH, null, "none.png"));
	}

	@Test
	public void callbacksReachUnityOnlyAfterInit() {
		// UnityClintInit is static and outlives a test, so it is set explicitly here and reset to
		// false afterwards.
		UnityMainActivity.UnityClintInit = false;
		PhoneTools.CBUnity(FnSdkUnityFunction.LoginComplete, "early");
		UnityMainActivity.UnityClintInit = true;
		PhoneTools.CBUnity(FnSdkUnityFunction.LoginComplete, "ok");
		UnityMainActivity.UnityClintInit = false;
		// Only the callback sent after init is logged, as object.method(argument) under the
		// UnityPlayer tag.
		assertEquals(1, ShadowLog.getLogsForTag("UnityPlayer").size());
		assertEquals("sdk_game_root.LoginComplete(ok)", ShadowLog.getLogsForTag("UnityPlayer").get(0).msg);
	}
}
