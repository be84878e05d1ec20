package com.unity3d.player;

import android.content.Context;
import android.util.Log;
import android.view.View;

/**
 * Stand-in for the Unity engine's player, which is not rebuilt here: a plain View for the host
 * Activity to show, and UnitySendMessage only logs what the game scripts would be sent.
 */
public class UnityPlayer extends View {

	public UnityPlayer(Context context) {
		super(context);
	}

	public static void UnitySendMessage(String gameObject, String method, String message) {
		Log.i("UnityPlayer", gameObject + "." + method + "(" + message + ")");
	}
}
