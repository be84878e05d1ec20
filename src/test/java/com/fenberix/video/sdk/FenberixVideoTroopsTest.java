/*
 * Exercises FenberixVideoTroops inside the running app. Each test takes the instance the app
 * created and swaps in a proxy listener that records each callback and its arguments. It then
 * feeds engine messages through deliver and runs the main looper so the handler's work completes.
 * Results are read from the recorded callbacks and from the engine's log lines under the tag
 * FenberixVoiceEngine, each naming one engine call. The tests cover account, messaging, voice,
 * video, troops and device messages, both heartbeat timers, a missing listener and voice playback
 * from a URL.
 */
package com.fenberix.video.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.fenberix.im.sdk.lib.service.VioceService;
import com.fenberix.video.sdk.engine.FenberixVideoTroopsSdk;
import com.fenberix.video.sdk.interfaces.logic.model.BaseResp;
import com.fenberix.video.sdk.interfaces.logic.model.TextMessageNotify;
import com.fenberix.video.sdk.interfaces.logic.model.UserStateNotify;
import com.fenberix.video.sdk.interfaces.logic.model.VideoStateNotify;
import com.prilezo.union.MainApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class FenberixVideoTroopsTest {
	/**
	 * calls keeps every callback name in order; args keeps only the latest arguments per name, and
	 * deliver removes them once read.
	 */
	private final List<String> calls = new ArrayList<String>();
	private final Map<String, Object[]> args = new HashMap<String, Object[]>();
	private FenberixVideoTroops troops;
	private FenberixVideoTroopsSdk engine;

	@Before
	public void startAppWithListener() {
		troops = FenberixVideoTroops.getInstance();
		engine = troops.fenberixVideoTroopsSdk;
		// A dynamic proxy implements all listener methods at once; returning null suits them
		// because each one returns void.
		troops.setListener((FenberixVideoTroopsListener) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { FenberixVideoTroopsListener.class }, (proxy, method, values) -> {
					calls.add(method.getName());
					args.put(method.getName(), values);
					return null;
				}));
	}

	/** Delivers a server event as the native layer does and returns what reached the callback. */
	private Object[] deliver(int what, int arg1, Object obj, String callback) {
		// The message is queued on the main looper, and idle() runs it, so the callback has
		// already happened when args is read; a callback that did not fire gives null.
		engine.deliver(what, arg1, obj);
		shadowOf(Looper.getMainLooper()).idle();
		return args.remove(callback);
	}

	private Object first(int what, Object obj, String callback) {
		// Only for one-argument callbacks such as a parsed model; if the callback did not fire,
		// indexing the null array throws NullPointerException.
		return deliver(what, 0, obj, callback)[0];
	}

	/**
	 * Each engine call is logged with its name and arguments, for example "uploadVoice /v/rec.amr
	 * 3000", so this list reads as the calls made in order.
	 */
	private static List<String> engineCalls() {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FenberixVoiceEngine"))
			messages.add(item.msg);
		return messages;
	}

	@Test
	public void initCompletes() {
		// The app's own start already asked the engine to start with its app id, before this test
		// ran.
		assertTrue(engineCalls().contains("start " + MainApplication.AppId));
		deliver(102, 0, null, "initComplete");
		Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(VioceService.class.getName(), service.getComponent().getClassName());
		assertEquals(MainApplication.AppId, service.getStringExtra("appId"));
		assertEquals("[initComplete]", calls.toString());
	}

	@Test
	public void accountEventsAndLoginFallback() {
		BaseResp login = (BaseResp) first(100, "{\"result\":0,\"msg\":\"ok\"}", "onLoginResp");
		assertEquals(Long.valueOf(0), login.getResult());
		assertEquals("ok", login.getMsg());
		// Text that is not JSON still yields a LoginResp, with result -10, rather than no
		// callback.
		login = (BaseResp) first(100, "{not json", "onLoginResp");
		assertEquals(Long.valueOf(-10), login.getResult());
		assertArrayEquals(new Object[] { 3, "denied" }, deliver(101, 0, "{\"result\":3,\"msg\":\"denied\"}", "onAuthResp"));
		assertArrayEquals(new Object[] { -1, null }, deliver(101, 0, "{}", "onAuthResp"));
		assertArrayEquals(new Object[] { 0, "bye" }, deliver(1, 0, "bye", "onLogoutResp"));
		deliver(103, 0, null, "onTroopsIsDisconnectNotify");
		assertArrayEquals(new Object[] { 2 }, deliver(104, 0, 2, "onBeginAutoReLoginWithTryTimes"));
		// Seven deliveries and seven callbacks, so none of these messages fired anything extra.
		assertEquals(7, calls.size());
	}

	@Test
	public void messagesAndUploads() {
		assertEquals("sent", ((BaseResp) first(3, "{\"result\":0,\"msg\":\"sent\"}", "onSendTextMessageResp")).getMsg());
		assertEquals("rich", ((BaseResp) first(30, "{\"msg\":\"rich\"}", "onSendRichMessageResp")).getMsg());
		TextMessageNotify notify = (TextMessageNotify) first(5, "{\"userId\":\"u1\",\"text\":\"hi\"}", "onTextMessageNotify");
		assertEquals("u1:hi", notify.getUserId() + ":" + notify.getText());
		assertEquals("page 1", ((BaseResp) first(29, "{\"msg\":\"page 1\"}", "onQueryHistoryMsgResp")).getMsg());
		assertEquals("pic", ((BaseResp) first(28, "{\"msg\":\"pic\"}", "onUploadPicResp")).getMsg());
		assertArrayEquals(new Object[] { 0, null, "http://v/1", 1500L, "/v/1.amr", null },
				deliver(4, 0, "0|http://v/1|1500|/v/1.amr", "onUploadVoiceMessageResp"));
		assertArrayEquals(new Object[] { 0, null, "http://v/1", 0L, "/v/1.amr", "ex" },
				deliver(4, 0, "0|http://v/1|long|/v/1.amr|ex", "onUploadVoiceMessageResp"));
		// A reply with fewer than four '|' fields brings no callback at all.
		assertNull("too few fields", deliver(4, 0, "0|http://v/1|1500", "onUploadVoiceMessageResp"));
		// Empty text falls back to result -1 and the fixed failure message; with arg1 7, the code
		// becomes result and the text becomes msg.
		assertArrayEquals(new Object[] { -1, "上传失败.", null, 0L, null, null }, deliver(4, 0, "", "onUploadVoiceMessageResp"));
		assertArrayEquals(new Object[] { 7, "net", null, 0L, null, null }, deliver(4, 7, "net", "onUploadVoiceMessageResp"));
		assertArrayEquals(new Object[] { 0, "http://v/2" }, deliver(26, 0, "http://v/2", "onOnlyUploadVoiceMessageResp"));
		assertEquals("voice", ((BaseResp) first(27, "{\"msg\":\"voice\"}", "onUploadVoiceResp")).getMsg());
	}

	@Test
	public void voiceAndTextMessage() {
		// Recording sets isRecording; reply 24, "path|duration", makes the engine upload that
		// file, and reply 25 with an upload result makes it send the text with that voice.
		troops.sendVoiceTextMessage("hello");
		assertTrue(troops.isRecording);
		deliver(24, 0, "/v/rec.amr|3000", null);
		deliver(25, 0, "0|http://v/3|3000|/v/rec.amr", null);
		List<String> engine = engineCalls();
		// Only the last three calls are compared, since the log also holds earlier calls such as
		// start.
		assertEquals("[startRecord, uploadVoice /v/rec.amr 3000, sendTextWithVoice hello 0|http://v/3|3000|/v/rec.amr null]",
				engine.subList(engine.size() - 3, engine.size()).toString());
		// Index 6 is the text parameter, the bdTxt kept by sendVoiceTextMessage.
		assertEquals("hello", deliver(25, 0, "0|http://v/3|3000|/v/rec.amr|ex", "onUploadBdVoiceMessageResp")[6]);
		assertEquals(-1, deliver(25, 0, null, "onUploadBdVoiceMessageResp")[0]);
	}

	@Test
	public void realTimeVoiceAndHeartbeats() {
		assertArrayEquals(new Object[] { 0, "said" }, deliver(6, 0, "said", "onSendRealTimeVoiceMessageResp"));
		// A real-time voice reply also makes the engine stop real-time voice.
		assertTrue(engineCalls().contains("stopRealTimeVoice"));
		assertEquals("t1", ((com.fenberix.video.sdk.interfaces.logic.model.RealTimeVoiceMessageNotify) first(9, "{\"troopsId\":\"t1\"}",
				"onRealTimeVoiceMessageNotify")).getTroopsId());
		assertArrayEquals(new Object[] { 1, "mic on" }, deliver(2, 1, "mic on", "onMicResp"));

		// Message 7 starts the troops heartbeat, and it beats once on posting and once after 30 s.
		// Message 8 stops it, so the next 90 s add none and the count is 2. stopRealTimeVoice,
		// first seen after message 6, appears once more across these two messages.
		deliver(7, 0, null, null);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(FenberixVideoTroops.TROOPS_HEARTBEAT_INTERVAL));
		deliver(8, 0, null, null);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3 * FenberixVideoTroops.TROOPS_HEARTBEAT_INTERVAL));
		assertEquals(2, count("troopsHeartbeat"));
		assertEquals(2, count("stopRealTimeVoice"));

		// Message 200 clears isRecording and makes the engine close mic type "1".
		troops.isRecording = true;
		deliver(200, 0, null, null);
		assertFalse(troops.isRecording);
		assertTrue(engineCalls().contains("closeMic 1"));
	}

	/**
	 * Counts exact matches only, so a call logged with arguments is not counted under its bare
	 * name.
	 */
	private static int count(String call) {
		int n = 0;
		for (String message : engineCalls())
			n += message.equals(call) ? 1 : 0;
		return n;
	}

	@Test
	public void videoEvents() {
		// Same pattern as the troops heartbeat, using messages 10 and 11 and a 10 s interval, so
		// again 2 beats.
		deliver(10, 0, null, null);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(FenberixVideoTroops.VIDEO_HEARTBEAT_INTERVAL));
		deliver(11, 0, null, null);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3 * FenberixVideoTroops.VIDEO_HEARTBEAT_INTERVAL));
		assertEquals(2, count("videoHeartbeat"));
		assertEquals(1, ((VideoStateNotify) first(12, "{\"userId\":\"u\",\"state\":1}", "onVideoStateNotify")).getState());
		first(13, "{\"userId\":\"u\"}", "onInviteUserVideoNotify");
		first(14, "{\"userId\":\"u\",\"result\":1}", "onInviteUserVideoRespNotify");
		// Message 15 passes its arg1 as the state and carries no object.
		assertArrayEquals(new Object[] { 2 }, deliver(15, 2, null, "onUserVideoManageNotify"));
		// The users come inside a "users" object and keep their order; the second one, with no
		// state, still parses.
		List<?> users = (List<?>) first(16, "{\"users\":[{\"userId\":\"a\",\"state\":1},{\"userId\":\"b\"}]}", "onUsersVideoStateNotify");
		assertEquals("b", ((VideoStateNotify) users.get(1)).getUserId());
		// The two heartbeat messages add no callbacks, leaving five callbacks for the five
		// notifications.
		assertEquals(5, calls.size());
	}

	@Test
	public void troopsEvents() {
		first(17, "{\"userId\":\"u\"}", "onUserLoginNotify");
		first(18, "{\"result\":0}", "onQueryUserListResp");
		first(19, "{\"result\":0}", "onQueryBlackUserResp");
		assertEquals(3, ((UserStateNotify) first(20, "{\"userId\":\"u\",\"state\":3}", "onUserStateNotify")).getState());
		// Message 21 passes its text through without parsing it.
		assertEquals("kicked", first(21, "kicked", "onTroopsKickOutNotify"));
		first(22, "{\"result\":0}", "onModeSettingResp");
		first(23, "{\"mode\":2}", "onTroopsModeChangeNotify");
		// Malformed JSON brings no callback, so the seven earlier deliveries make up all of calls.
		assertNull("malformed", deliver(23, 0, "[1,", "onTroopsModeChangeNotify"));
		assertEquals(7, calls.size());
	}

	@Test
	public void speechAndAudioDevice() {
		assertEquals("text", ((BaseResp) first(32, "{\"msg\":\"text\"}", "httpVoiceRecognizeResp")).getMsg());
		first(31, "{\"msg\":\"busy\"}", "AudioRecordUnavailableNotify");
		assertEquals(2, calls.size());
	}

	@Test
	public void noListenerSet() {
		// With no listener set, these messages, including 102, must still run through the looper,
		// and the voice service must still be started.
		troops.setListener(null);
		for (int what : new int[] { 1, 3, 4, 5, 100, 101, 102, 104 })
			engine.deliver(what, 0, what == 104 ? (Object) 1 : "{}");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(VioceService.class.getName(),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void voiceMessagePlaybackFromUrl() throws Exception {
		// Gives every data source a 1000 ms duration so the shadow player can prepare and start.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		File voice = File.createTempFile("voice", ".amr");
		try (FileOutputStream out = new FileOutputStream(voice)) {
			out.write(new byte[] { 1, 2, 3 });
		}
		troops.playAudio("file://" + voice.getPath());
		waitFor(() -> troops.player != null);
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(troops.player).getState());
		File[] cached = RuntimeEnvironment.getApplication().getCacheDir().listFiles();
		assertEquals(1, cached.length);
		// The cached copy holds the three bytes written.
		assertEquals(3, cached[0].length());

		// The second download fails because the source is gone, so player stays null. The cache
		// file has the same name, since it comes from the same URL's hash, and it is deleted.
		troops.player = null;
		voice.delete();
		troops.playAudio("file://" + voice.getPath());
		waitFor(() -> ShadowLog.getLogsForTag("FenberixLive").size() > 1);
		assertNull(troops.player);
		assertFalse("a failed download is deleted", cached[0].exists());
	}

	private static void waitFor(BooleanSupplier done) throws InterruptedException {
		// Polls up to 250 times at 20 ms, about 5 s, running the main looper each time so posts
		// from the download thread get handled; it returns without failing when time runs out.
		for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}
}
