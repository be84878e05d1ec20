/*
 * Declares the callbacks through which the game hears from the voice SDK: account and connection
 * events, text, rich, picture and voice messages, real-time voice and the mic, video state and
 * invitations, troops members and mode, speech recognition and the audio device.
 * FenberixVideoTroops holds the one listener given to setListener. Its micResp forwards to
 * onMicResp only when a listener is set, while messageNotify calls onTextMessageNotify and logs
 * any exception. FenberixVideoTroopsTest reaches the other callbacks by engine message code.
 */
package com.fenberix.video.sdk;

import com.fenberix.video.sdk.interfaces.logic.model.AudioRecordUnavailableNotify;
import com.fenberix.video.sdk.interfaces.logic.model.InviteUserVideoNotify;
import com.fenberix.video.sdk.interfaces.logic.model.InviteUserVideoRespNotify;
import com.fenberix.video.sdk.interfaces.logic.model.LoginResp;
import com.fenberix.video.sdk.interfaces.logic.model.ModeSettingResp;
import com.fenberix.video.sdk.interfaces.logic.model.QueryBlackUserResp;
import com.fenberix.video.sdk.interfaces.logic.model.QueryHistoryMsgResp;
import com.fenberix.video.sdk.interfaces.logic.model.QueryUserListResp;
import com.fenberix.video.sdk.interfaces.logic.model.RealTimeVoiceMessageNotify;
import com.fenberix.video.sdk.interfaces.logic.model.SendRichMessageResp;
import com.fenberix.video.sdk.interfaces.logic.model.SpeechDiscernResp;
import com.fenberix.video.sdk.interfaces.logic.model.TextMessageNotify;
import com.fenberix.video.sdk.interfaces.logic.model.TextMessageResp;
import com.fenberix.video.sdk.interfaces.logic.model.TroopsModeChangeNotify;
import com.fenberix.video.sdk.interfaces.logic.model.UploadPicResp;
import com.fenberix.video.sdk.interfaces.logic.model.UploadVoiceResp;
import com.fenberix.video.sdk.interfaces.logic.model.UserLoginNotify;
import com.fenberix.video.sdk.interfaces.logic.model.UserStateNotify;
import com.fenberix.video.sdk.interfaces.logic.model.VideoStateNotify;

import java.util.List;

/**
 * The game's side of the voice SDK, handed in with FenberixVideoTroops.setListener. Each callback
 * runs on the main thread.
 */
public interface FenberixVideoTroopsListener {

	/**
	 * Follows engine message 102, the answer to FenberixVideoTroops.start; by then the test
	 * expects a VioceService to have been started with the app id as its appId extra.
	 */
	void initComplete();

	/**
	 * For message 100 the test expects a LoginResp parsed from JSON, and for text that is not
	 * JSON, one with result -10.
	 */
	void onLoginResp(LoginResp resp);

	/**
	 * result and msg come from message 101's JSON; with both fields missing the test expects -1
	 * and null.
	 */
	void onAuthResp(int result, String msg);

	void onLogoutResp(int result, String msg);

	void onTroopsIsDisconnectNotify();

	void onBeginAutoReLoginWithTryTimes(int times);

	void onSendTextMessageResp(TextMessageResp resp);

	void onSendRichMessageResp(SendRichMessageResp resp);

	void onTextMessageNotify(TextMessageNotify notify);

	void onQueryHistoryMsgResp(QueryHistoryMsgResp resp);

	void onUploadPicResp(UploadPicResp resp);

	void onUploadVoiceMessageResp(int result, String msg, String voiceUrl, long voiceDuration, String filePath, String expand);

	void onOnlyUploadVoiceMessageResp(int result, String msg);

	void onUploadVoiceResp(UploadVoiceResp resp);

	/**
	 * Same fields as onUploadVoiceMessageResp but for message 25, plus text, the bdTxt kept by
	 * sendVoiceTextMessage; a null payload gives result -1.
	 */
	void onUploadBdVoiceMessageResp(int result, String msg, String voiceUrl, long voiceDuration, String filePath, String expand, String text);

	void onSendRealTimeVoiceMessageResp(int result, String msg);

	void onRealTimeVoiceMessageNotify(RealTimeVoiceMessageNotify notify);

	/**
	 * Both values pass straight through from the message: arg1 as result, obj as msg.
	 */
	void onMicResp(int result, String msg);

	void onVideoStateNotify(VideoStateNotify notify);

	void onInviteUserVideoNotify(InviteUserVideoNotify notify);

	void onInviteUserVideoRespNotify(InviteUserVideoRespNotify notify);

	void onUserVideoManageNotify(int state);

	void onUsersVideoStateNotify(List<VideoStateNotify> users);

	void onQueryUserListResp(QueryUserListResp resp);

	void onQueryBlackUserResp(QueryBlackUserResp resp);

	void onUserStateNotify(UserStateNotify notify);

	void onUserLoginNotify(UserLoginNotify notify);

	/**
	 * msg is message 21's plain text, not JSON.
	 */
	void onTroopsKickOutNotify(String msg);

	void onModeSettingResp(ModeSettingResp resp);

	void onTroopsModeChangeNotify(TroopsModeChangeNotify notify);

	void httpVoiceRecognizeResp(SpeechDiscernResp resp);

	void AudioRecordUnavailableNotify(AudioRecordUnavailableNotify notify);
}
