/*
 * Reminder record whose public fields are set directly and read through getters, with getEvtInfo
 * giving a one-line text summary.
 */
package com.prilezo.union;

/**
 * One reminder, filled by the Unity side and scheduled by EventManager.
 */
public class EventInfo
{
	public int id;
	public String title;
	public String content;
	public int day;
	public int month;
	public int hour;
	public int min;
	public int type;
	/** 1 cancels the reminder with this id. */
	public int close;
	public int activityId;

	public int getId() { return id; }
	public String getTitle() { return title; }
	public String getContent() { return content; }
	public int getDay() { return day; }
	public int getMonth() { return month; }
	public int getHour() { return hour; }
	public int getMin() { return min; }
	public int getType() { return type; }
	public int getClose() { return close; }

	/**
	 * The time prints as hour:min without padding, so hour 9 and min 5 give "9:5"; activityId
	 * shows only here, since it has no getter.
	 */
	public String getEvtInfo()
	{
		return "id:" + id + " type:" + type + " title:" + title + " month:" + month + " day:" + day
				+ " " + hour + ":" + min + " close:" + close + " activityId:" + activityId;
	}
}
