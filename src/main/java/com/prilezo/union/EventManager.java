/*
 * Schedules or cancels local reminder alarms through AlarmManager from a list of EventInfo
 * entries. For each entry it builds a broadcast Intent with EventReceiver.ACTION_EVENT_ALARM and
 * the event fields as extras, wraps it in a PendingIntent keyed by the event id, and then either
 * cancels it or arms it by type: daily, weekly, once on a set date, or a number of days after the
 * last stored login time. The login time comes from the app-private SharedPreferences named after
 * the package, the same store EventReceiver reads its push filter from.
 */
package com.prilezo.union;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.prilezo.union.activity.UnityMainActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public  class EventManager 
{
	//轮询间隔
	static int DayTime = 24*60*60*1000;  
	//类型
	static int EveryDayEvent = 1;
	/**
	 * Type codes compared with eventinfo.type; an open event whose type matches none of these four
	 * is neither armed nor cancelled.
	 */
	static int WeekEvent = 2;
	static int OnceEvent = 3;
	static int NoLoginEvent = 4;
	
	/*hour
	 * day
	 * week 1:周日 周一（2）
	 * only day
	 */
	@SuppressLint("SimpleDateFormat")
	public static void openEvent(Context ct,ArrayList<EventInfo> eventlist)
	{
		Log.i("UnityMainActivityTag", "openEvt");
		SharedPreferences sharedata = ct.getSharedPreferences(ct.getPackageName(),Context.MODE_PRIVATE);
		// Defaults to 0 when no login was stored, so a no-login event then targets day days after
		// the epoch, which is already past and is skipped.
		long loginTime = sharedata.getLong("loginTime", 0);
		AlarmManager am = (AlarmManager)ct.getSystemService(Context.ALARM_SERVICE);
		try
		{
			for(EventInfo eventinfo:eventlist)
			{
				Intent intent = new Intent(EventReceiver.ACTION_EVENT_ALARM);
				intent.putExtra("title", eventinfo.getTitle());
		    	intent.putExtra("id", eventinfo.getId());
		    	intent.putExtra("content", eventinfo.getContent());
		    	intent.putExtra("day", eventinfo.getDay());
		    	intent.putExtra("month", eventinfo.getMonth());
		    	intent.putExtra("hour", eventinfo.getHour());
		    	intent.putExtra("min", eventinfo.getMin());
		    	intent.putExtra("type", eventinfo.getType());
		    	intent.putExtra("activityId", eventinfo.activityId);
		    	// The event id is the request code and FLAG_UPDATE_CURRENT replaces the extras, so
		    	// sending the same id again overwrites its earlier alarm, and cancel finds it by
		    	// that id and action.
		    	PendingIntent pi = PendingIntent.getBroadcast(ct,eventinfo.getId(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
		    	if(eventinfo.getClose() == 1)
		    	{   		    		
		    		am.cancel(pi);
		    	}
		    	else
		    	{	    		
			    	Calendar calendar = Calendar.getInstance();
			    	calendar.setTimeInMillis(System.currentTimeMillis());
					long alramtime;
					
					if(eventinfo.type == EveryDayEvent)  //每天
					{
						calendar.set(Calendar.HOUR_OF_DAY, eventinfo.getHour());
				    	calendar.set(Calendar.MINUTE,eventinfo.getMin());
						calendar.set(Calendar.SECOND,0);
				    	calendar.set(Calendar.MILLISECOND,0);	
				    	 	    	
				    	alramtime = calendar.getTimeInMillis();
				    	// If today's hour:min has already passed, start tomorrow; e.g. run at
				    	// 20:00 for 08:30 gives tomorrow 08:30, then repeat every 86400000 ms.
				    	if(alramtime < System.currentTimeMillis())
				    		alramtime += DayTime;
				    			 					    	
				    	am.setRepeating(AlarmManager.RTC_WAKEUP,alramtime, DayTime, pi);					    	


					}
					else if(eventinfo.type == WeekEvent) //周
					{						
						//set()函数中的Day值设置方向 远->近 1天->6周五； 其中需要+1
						int day = eventinfo.getDay();
						// Shifts the stored day into Calendar numbering, where SUNDAY is 1 and
						// MONDAY 2; e.g. stored 1 becomes 2 (Monday) and stored 7 becomes 8,
						// wrapped to SUNDAY.
						day += 1;
						if((day)==8)
							day = Calendar.SUNDAY;
						
						// Setting DAY_OF_WEEK stays within the current week, so the result can
						// fall before now; the check below then adds seven days.
						calendar.set(Calendar.DAY_OF_WEEK, day);

						calendar.set(Calendar.HOUR_OF_DAY, eventinfo.getHour());
				    	calendar.set(Calendar.MINUTE,eventinfo.getMin());
						calendar.set(Calendar.SECOND,0);
				    	calendar.set(Calendar.MILLISECOND,0);	
				    	
						alramtime = calendar.getTimeInMillis();					
						if(System.currentTimeMillis() > alramtime) //上个周已经过了
						{					
							alramtime += 7*DayTime;
							UnityMainActivity.log("next week**************:"+alramtime);
							
						}
						am.setRepeating(AlarmManager.RTC_WAKEUP,alramtime, 7*DayTime, pi);
							
						UnityMainActivity.log("curTime:"+System.currentTimeMillis()+" alramtime:"+calendar.getTimeInMillis()+" cur-alerm:"+(System.currentTimeMillis() - calendar.getTimeInMillis())+ " eventinfo:"+eventinfo.getEvtInfo());
						
						SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
						Date d = new Date(alramtime);
						UnityMainActivity.log("Time to ring:"+sf.format(d));
					}
					else if(eventinfo.type == OnceEvent)  //只一次
					{
						// Calendar months start at 0, so month 3 becomes 2; the year stays the
						// current one, so a date already past this year is dropped rather than
						// moved to next year.
						calendar.set(Calendar.MONTH, eventinfo.getMonth()-1);
						calendar.set(Calendar.DAY_OF_MONTH, eventinfo.getDay());
						calendar.set(Calendar.HOUR_OF_DAY, eventinfo.getHour());
				    	calendar.set(Calendar.MINUTE,eventinfo.getMin());
						calendar.set(Calendar.SECOND,0);
				    	calendar.set(Calendar.MILLISECOND,0);	
				    	alramtime = calendar.getTimeInMillis();
						if(alramtime > System.currentTimeMillis())
							am.set(AlarmManager.RTC_WAKEUP,alramtime, pi);
					}
					else if(eventinfo.type == NoLoginEvent) // 未登录
					{
						// Fires day days after loginTime; e.g. day 3 gives loginTime + 259200000.
						// The long cast keeps day*DayTime from overflowing int once day reaches
						// 25.
						if(((long)eventinfo.getDay()*DayTime+loginTime)>=System.currentTimeMillis())
						{
							am.set(AlarmManager.RTC_WAKEUP,(long)eventinfo.getDay()*DayTime+loginTime, pi);
						}
					}
		    	}
			}
		 }
		catch(Exception e)
		{
			  // Only the message is logged; an exception leaves the loop, so entries after the
			  // failing one are not scheduled.
			  UnityMainActivity.log(e.getMessage());
		}
	}
}
