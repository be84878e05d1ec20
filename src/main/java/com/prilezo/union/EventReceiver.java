/*
 * Turns an alarm broadcast into a status-bar notification. onReceive reads the id, title, content
 * and activityId extras and hands them to notification, which posts only when the stored
 * PUSHLOG_PES preference is absent or lists that activityId. Tapping the notification opens
 * UnityMainActivity, and the alarm id becomes the notification id.
 */
package com.prilezo.union;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.Arrays;

import com.prilezo.union.activity.UnityMainActivity;

public class EventReceiver extends BroadcastReceiver
{
	/**
	 * Must equal the action EventManager.openEvent puts on its Intents for this receiver to get
	 * them.
	 */
	public static final String ACTION_EVENT_ALARM = "com.prilezo.sy4399.ACTION_EVENT_ALARM";
	public static void notification(int id,Context ct,String title,String content,int activityId)
	{
		SharedPreferences sharedata = ct.getSharedPreferences(ct.getPackageName(),Context.MODE_PRIVATE);
		// The default -1 means nothing is stored and every activity may notify; otherwise e.g.
		// '3,12' splits to [3, 12], so activityId 12 posts and 1 does not.
		String pushInfo = sharedata.getString(PhoneTools.PUSHLOG_PES, "-1");

        Log.i("UnityMainActivityTag","获取推送信息"+ pushInfo+" trigger Id:"+id);

	    // The stored ids are matched whole, whatever separates them.
	    if(pushInfo.equals("-1") || Arrays.asList(pushInfo.split("\\D+")).contains(""+activityId))
	    {
    		NotificationManager manager =  (NotificationManager)ct.getSystemService(Context.NOTIFICATION_SERVICE);
	    	Notification notification = new Notification(R.drawable.app_banner,content,System.currentTimeMillis());
	    	notification.defaults = Notification.DEFAULT_ALL; 
			notification.flags = Notification.FLAG_AUTO_CANCEL;
			
			Intent intent = new Intent(ct,UnityMainActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |Intent.FLAG_ACTIVITY_CLEAR_TOP);
			
		    // Request code 0 and no flags, so all these notifications share one PendingIntent for
		    // UnityMainActivity.
		    PendingIntent pi = PendingIntent.getActivity(ct.getApplicationContext(), 0,intent, 0);
		    notification.setLatestEventInfo(ct.getApplicationContext(), title, content, pi);
		    // Posting under an id already shown replaces that notification.
		    manager.notify(id, notification);
	    }
	}
	
	@Override
	 public void onReceive(Context context, Intent intent) 
	{
		// Missing int extras read as 0.
		UnityMainActivity.log("id:"+intent.getIntExtra("id", 0)+" title:"+intent.getStringExtra("title")+" "+intent.getStringExtra("content")+" activityId:"+intent.getIntExtra("activityId", 0));
		
		notification(intent.getIntExtra("id", 0),context,intent.getStringExtra("title") ,
							intent.getStringExtra("content")
							,intent.getIntExtra("activityId", 0));
	}
}
