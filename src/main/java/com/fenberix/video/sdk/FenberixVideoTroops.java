package com.fenberix.video.sdk;

import android.app.Application;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Message;

import com.google.gson.Gson;
import com.fenberix.video.sdk.common.log.Log2;
import com.fenberix.video.sdk.engine.FenberixVideoTroopsSdk;
import com.fenberix.video.sdk.interfaces.logic.model.TextMessageNotify;
import com.fenberix.video.sdk.interfaces.util.StringUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * The voice SDK's entry: one instance, made at app start, that drives the native engine and hands
 * its events to the game's listener through TroopsMessageHandler.
 */
public class FenberixVideoTroops {
	private static final String TAG = "FenberixLive";
	static final long TROOPS_HEARTBEAT_INTERVAL = 30 * 1000;
	static final long VIDEO_HEARTBEAT_INTERVAL = 10 * 1000;

	private static FenberixVideoTroops instance;

	FenberixVideoTroopsListener listener;
	Gson gson;
	Context context;
	String appId;
	FenberixVideoTroopsSdk fenberixVideoTroopsSdk;
	/** Text of the voice-and-text message under way, sent once its voice is uploaded. */
	String bdTxt;
	String bdRichTxt;
	String bdPath;
	long bdVoiceDuration;
	boolean isRecording;
	/** The voice message playing now. */
	MediaPlayer player;
	private TroopsMessageHandler handler;

	private final Runnable troopsHeartbeat = new Runnable() {
		public void run() {
			fenberixVideoTroopsSdk.troopsHeartbeat();
			handler.postDelayed(this, TROOPS_HEARTBEAT_INTERVAL);
		}
	};

	private final Runnable videoHeartbeat = new Runnable() {
		public void run() {
			fenberixVideoTroopsSdk.videoHeartbeat();
			handler.postDelayed(this, VIDEO_HEARTBEAT_INTERVAL);
		}
	};

	/**
	 * Called on the main thread by the Application, so the handler and every callback run there.
	 */
	public static void initApplicationOnCreate(Application application, String appId) {
		FenberixVideoTroops troops = new FenberixVideoTroops();
		troops.context = application;
		troops.appId = appId;
		troops.gson = new Gson();
		troops.handler = new TroopsMessageHandler(troops);
		troops.fenberixVideoTroopsSdk = new FenberixVideoTroopsSdk(troops.handler);
		instance = troops;
		// The engine answers with message 102 once it is ready.
		troops.fenberixVideoTroopsSdk.start(appId);
	}

	public static FenberixVideoTroops getInstance() {
		return instance;
	}

	public void setListener(FenberixVideoTroopsListener listener) {
		this.listener = listener;
	}

	/**
	 * Records a voice message to go with text. The engine answers 24 ("path|duration") when the
	 * recording ends; the voice is then uploaded (25) and the text sent with it (3).
	 */
	public void sendVoiceTextMessage(String text) {
		bdTxt = text;
		isRecording = true;
		fenberixVideoTroopsSdk.startRecord();
	}

	void micResp(Message msg) {
		if (listener != null)
			listener.onMicResp(msg.arg1, (String) msg.obj);
	}

	void messageNotify(Message msg) {
		try {
			TextMessageNotify notify = gson.fromJson(msg.obj.toString(), TextMessageNotify.class);
			listener.onTextMessageNotify(notify);
		} catch (Exception e) {
			Log2.error(TAG, "TextMessageNotify Exception e : " + e.getMessage());
		}
	}

	void startSendTroopsHeartbeat() {
		handler.removeCallbacks(troopsHeartbeat);
		handler.post(troopsHeartbeat);
	}

	void stopSendTroopsHeartbeat() {
		handler.removeCallbacks(troopsHeartbeat);
	}

	void startSendVideoHeartbeat() {
		handler.removeCallbacks(videoHeartbeat);
		handler.post(videoHeartbeat);
	}

	void stopSendVideoHeartbeat() {
		handler.removeCallbacks(videoHeartbeat);
	}

	/**
	 * Without an upload result the recorded voice at bdPath is uploaded first (answered with 25);
	 * with one, the text is sent with that voice as one message (answered with 3).
	 */
	void sendBdTextMessage(String text, String uploadResult, String expand) {
		if (StringUtils.isNotEmpty(uploadResult))
			fenberixVideoTroopsSdk.sendTextWithVoice(text, uploadResult, expand);
		else
			fenberixVideoTroopsSdk.uploadVoice(bdPath, bdVoiceDuration);
	}

	void disableMic(String type) {
		fenberixVideoTroopsSdk.closeMic(type);
	}

	/**
	 * Plays a local voice file. A URL is first downloaded into the cache, and VoiceDownloadCallback
	 * plays the file or deletes it.
	 */
	public void playAudio(String path) {
		if (path.contains("://")) {
			download(path);
			return;
		}
		if (player != null)
			player.release();
		player = new MediaPlayer();
		try {
			player.setDataSource(path);
			player.prepare();
			player.start();
		} catch (Exception e) {
			Log2.error(TAG, "playAudio Exception e : " + e.getMessage());
		}
	}

	private void download(final String url) {
		final File file = new File(context.getCacheDir(), "voice_" + Integer.toHexString(url.hashCode()));
		new Thread() {
			public void run() {
				int result = 1;
				try (OutputStream out = new FileOutputStream(file); InputStream in = new URL(url).openStream()) {
					byte[] buffer = new byte[8192];
					for (int n; (n = in.read(buffer)) > 0;)
						out.write(buffer, 0, n);
				} catch (Exception e) {
					result = 0;
				}
				final int downloadResult = result;
				handler.post(new Runnable() {
					public void run() {
						new VoiceDownloadCallback(FenberixVideoTroops.this).onDownloadResult(downloadResult, url, file.getPath(), 0);
					}
				});
			}
		}.start();
	}
}
