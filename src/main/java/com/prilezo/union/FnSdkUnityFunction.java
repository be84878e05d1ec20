/*
 * Holds public string constants naming SDK results and callbacks, such as init, login, logout,
 * user switch, payment, share, voice talk and real-name or anti-addiction queries. The class has
 * no methods or state. Most constants hold their own field name as text, so the field name and the
 * sent string match.
 */
package com.prilezo.union;

public class FnSdkUnityFunction {
	
	public static final String FnSDKShowExitDailog	= "FnSDKShowExitDailog"; 
	public static final String FnSdkInitFailed	= "FnSdkInitFailed"; 
	public static final String LoginComplete	= "LoginComplete";
	public static final String FnSdkPaySuccess	= "FnSdkPaySuccess";
	public static final String LoginOutSuccess	= "LoginOutSuccess";
	public static final String LoginError	= "LoginError";
	/**
	 * Unlike its neighbours, the value differs from the field name: it is 'SwitchUserSuccess', and
	 * code matching on text must use that value.
	 */
	public static final String FNSDKSwitchSuccess= "SwitchUserSuccess";
	public static final String FnQihooRegRealName = "FnQihooRegRealName";
	public static final String FnQihooQueryAntiAddiction = "FnQihooQueryAntiAddiction";
	public static final String FnSdkNotNewVersion = "FnSdkNotNewVersion";
	public static final String GetFNShareChannelName	= "GetFNShareChannelName";	
	public static final String GetFNShareChannelIcon 	= "GetFNShareChannelIcon";	
	public static final String OnGenerateShareImageSucc= "OnGenerateShareImageSucc";	
	public static final String FnSdkInitSupprotFunction= "FnSdkInitSupprotFunction";
	public static final String OnGenerateShareImageFailure= "OnGenerateShareImageFailure";		
	public static final String FnUcShowVipPage 	="FnUcShowVipPage";
	public static final String FNShareInitConfigResult="FNShareInitConfigResult";
	public static final String GetFNShareList 	="GetFNShareList";
	public static final String OnShowFNShareListFailure=	"OnShowFNShareListFailure";
	public static final String OnShowFNShareListSucc="OnShowFNShareListSucc";
	public static final String OnClickCancelFNShareTo="OnClickCancelFNShareTo";
	/**
	 * The value keeps the exact mixed case shown, since the strings are compared as written.
	 */
	public static final String LoginYaYaCallBack ="LoginYaYaCallBack";
	 
	public static final String OnClickFNShareTo="OnClickFNShareTo";
	public static final String OnFNShareSuccess="OnFNShareSuccess";
	public static final String OnFNShareFailure="OnFNShareFailure";
	public static final String OnFNShareCancel="OnFNShareCancel";
	public static final String FnSDKSupportSwitchUserResult="FnSDKSupportSwitchUserResult";
	public static final String FnSDKPlatformResult="FnSDKPlatformResult"; 
	
	public static final String OnRealTimeVoiceMessageNotify="OnRealTimeVoiceMessageNotify";
	public static final String BeginTalkSuccess="BeginTalkSuccess";
	public static final String EndTalkSuccess="EndTalkSuccess";
	public static final String GetTuiGuangInfoSuccess="GetTuiGuangInfoSuccess";	
}
