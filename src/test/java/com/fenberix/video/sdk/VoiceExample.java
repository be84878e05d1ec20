/*
 * Runs the voice SDK once under Robolectric and prints what comes back. A proxy listener prints
 * each callback. Events are pushed in through the engine's deliver and run when the main looper is
 * idled. A temporary file is then played, and the run waits for the SDK's player to appear.
 */
package com.fenberix.video.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.fenberix.video.sdk.engine.FenberixVideoTroopsSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Proxy;

/**
 * The game's part of the voice SDK once, the engine stand-in answering: the README's voice example.
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceExample {

	@Test
	public void run() throws Exception {
		ShadowLog.stream = System.out;
		FenberixVideoTroops troops = FenberixVideoTroops.getInstance();
		// Every listener method prints its name and its arguments as JSON and returns null, which
		// fits void callbacks.
		troops.setListener((FenberixVideoTroopsListener) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { FenberixVideoTroopsListener.class }, (proxy, method, args) -> {
					System.out.println("callback " + method.getName() + " " + troops.gson.toJson(args));
					return null;
				}));
		FenberixVideoTroopsSdk engine = troops.fenberixVideoTroopsSdk;
		engine.deliver(102, 0, null);
		engine.deliver(100, 0, "{\"result\":0,\"msg\":\"login ok\"}");
		engine.deliver(5, 0, "{\"troopsId\":\"t1\",\"userId\":\"u2\",\"text\":\"hello\"}");
		engine.deliver(4, 0, "0|http://voice/1|2000|/sdcard/1.amr");
		// This payload stops mid-object, so it is not valid JSON.
		engine.deliver(20, 0, "{\"userId\":\"u2\",\"state\":");
		shadowOf(Looper.getMainLooper()).idle();

		// Gives every data source a 1000 ms duration and no preparation delay, which the shadow
		// player needs before it accepts a source.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		File voice = File.createTempFile("voice", ".amr");
		try (FileOutputStream out = new FileOutputStream(voice)) {
			out.write(new byte[16]);
		}
		troops.playAudio("file://" + voice.getPath());
		// Polls up to 100 times, 20 ms apart, and idles the main looper each round. If player is
		// still null at the end, the line below prints false.
		for (int i = 0; i < 100 && troops.player == null; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		System.out.println("playing: " + (troops.player != null && troops.player.isPlaying()));
	}
}
