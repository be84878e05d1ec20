/*
 * Dispatches messages posted to this Android Handler by their integer code (msg.what) onto the
 * FenberixVideoTroops it was built with, so listener callbacks and state changes run on the
 * handler's looper thread. Most codes carry a JSON string in msg.obj, which is parsed with Gson
 * into a response or notify model and passed to troops.listener. Other codes start or stop
 * heartbeats, stop real-time voice, or reset recording state on troops. Codes 24 and 25 chain an
 * upload result into sendBdTextMessage through troops.bdTxt, bdPath and bdVoiceDuration. Most
 * branches catch and drop parse and callback exceptions, so a bad payload delivers nothing.
 */
package com.fenberix.video.sdk;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.fenberix.im.sdk.lib.service.VioceService;
import com.fenberix.video.sdk.common.log.Log2;
import com.fenberix.video.sdk.interfaces.logic.model.AudioRecordUnavailableNotify;
import com.fenberix.video.sdk.interfaces.logic.model.AuthResp;
import com.fenberix.video.sdk.interfaces.logic.model.InviteUserVideoNotify;
import com.fenberix.video.sdk.interfaces.logic.model.InviteUserVideoRespNotify;
import com.fenberix.video.sdk.interfaces.logic.model.LoginResp;
import com.fenberix.video.sdk.interfaces.logic.model.LoginVideoResp;
import com.fenberix.video.sdk.interfaces.logic.model.ModeSettingResp;
import com.fenberix.video.sdk.interfaces.logic.model.QueryBlackUserResp;
import com.fenberix.video.sdk.interfaces.logic.model.QueryHistoryMsgResp;
import com.fenberix.video.sdk.interfaces.logic.model.QueryUserListResp;
import com.fenberix.video.sdk.interfaces.logic.model.RealTimeVoiceMessageNotify;
import com.fenberix.video.sdk.interfaces.logic.model.SendRichMessageResp;
import com.fenberix.video.sdk.interfaces.logic.model.SpeechDiscernResp;
import com.fenberix.video.sdk.interfaces.logic.model.TextMessageResp;
import com.fenberix.video.sdk.interfaces.logic.model.TroopsModeChangeNotify;
import com.fenberix.video.sdk.interfaces.logic.model.UploadPicResp;
import com.fenberix.video.sdk.interfaces.logic.model.UploadVoiceResp;
import com.fenberix.video.sdk.interfaces.logic.model.UserLoginNotify;
import com.fenberix.video.sdk.interfaces.logic.model.UserStateNotify;
import com.fenberix.video.sdk.interfaces.logic.model.VideoStateNotify;
import com.fenberix.video.sdk.interfaces.util.StringUtils;

class TroopsMessageHandler extends Handler {
	/**
	 * Owner whose listener, gson, context, appId and voice fields the cases below read and write;
	 * the handler itself keeps no other state.
	 */
	final FenberixVideoTroops troops;

	TroopsMessageHandler(FenberixVideoTroops fenberixVideoTroops) {
		this.troops = fenberixVideoTroops;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// A code that matches no case falls through the switch with no effect.
		switch (msg.what) {
		case 1:
			if (this.troops.listener != null)
				this.troops.listener.onLogoutResp(msg.arg1, (String) msg.obj);
			break;
		case 2:
			// Called without a listener check, so troops alone decides how to handle the mic
			// reply.
			this.troops.micResp(msg);
			break;
		case 3:
			if ((this.troops.listener != null) && (msg.obj != null)
					&& ((msg.obj instanceof String))) {
				// Builds a fresh Gson rather than using troops.gson, so this branch does not
				// depend on troops.gson being set.
				TextMessageResp resp = new Gson().fromJson(
						(String) msg.obj, TextMessageResp.class);
				this.troops.listener.onSendTextMessageResp(resp);
			}
			break;
		case 4:
			try {
				if (this.troops.listener != null)
					if (msg.arg1 == 0) {
						String result = (String) msg.obj;
						if (StringUtils.isNotEmpty(result)) {
							// Field 0 is ignored and fields 1 to 3 are required, with field 4
							// optional. For example, "a|b|1500|c" passes b, 1500, c and null,
							// while "a|b|1500|c|d" passes d last. With fewer than four fields,
							// str[3] throws and the outer catch drops the callback.
							String[] str = result.split("\\|");
							// "|"-separated result; an unparsable duration is reported as 0
							long wavDuration = 0;
							try {
								wavDuration = Long.parseLong(str[2]);
							} catch (Exception e) {
							}
							if (str.length > 4) {
								this.troops.listener.onUploadVoiceMessageResp(
										msg.arg1, null, str[1],
										wavDuration, str[3], str[4]);
							} else {
								this.troops.listener.onUploadVoiceMessageResp(
										msg.arg1, null, str[1],
										wavDuration, str[3], null);
							}
						} else {
							// An empty success payload is reported as code -1 with a fixed failure
							// message.
							this.troops.listener.onUploadVoiceMessageResp(-1, "上传失败.",
									null, 0, null, null);
						}
					} else {
						this.troops.listener.onUploadVoiceMessageResp(msg.arg1,
								(String) msg.obj, null, 0, null, null);
					}
			} catch (Exception e) {
			}
			break;
		case 5:
			if (this.troops.listener != null)
				this.troops.messageNotify(msg);
			break;
		case 6:
			if (this.troops.listener != null) {
				this.troops.listener.onSendRealTimeVoiceMessageResp(msg.arg1,
						(String) msg.obj);
				// Real-time voice is stopped after the send result is reported, whatever the value
				// of arg1.
				if (this.troops.fenberixVideoTroopsSdk != null)
					this.troops.fenberixVideoTroopsSdk.stopRealTimeVoice();
			}
			break;
		case 7:
			this.troops.startSendTroopsHeartbeat();
			break;
		case 8:
			// Stopping the troops heartbeat also stops any real-time voice in progress.
			this.troops.stopSendTroopsHeartbeat();
			if (this.troops.fenberixVideoTroopsSdk != null)
				this.troops.fenberixVideoTroopsSdk.stopRealTimeVoice();
			break;
		case 9:
			// This and the JSON notify cases after it need troops.gson. A null obj makes toString
			// throw inside the try, so the message is dropped silently.
			if ((this.troops.listener == null) || (this.troops.gson == null))
				break;
			try {
				RealTimeVoiceMessageNotify notify = this.troops.gson
						.fromJson(msg.obj.toString(),
								RealTimeVoiceMessageNotify.class);
				this.troops.listener.onRealTimeVoiceMessageNotify(notify);
			} catch (Exception e) {
			}
			break;
		case 10:
			this.troops.startSendVideoHeartbeat();
			break;
		case 11:
			this.troops.stopSendVideoHeartbeat();
			break;
		case 12:
			if ((this.troops.listener == null) || (this.troops.gson == null))
				break;
			try {
				VideoStateNotify videoStateNotify = this.troops.gson
						.fromJson(msg.obj.toString(), VideoStateNotify.class);
				this.troops.listener.onVideoStateNotify(videoStateNotify);
			} catch (Exception e) {
			}
			break;
		case 13:
			if ((this.troops.listener == null) || (this.troops.gson == null))
				break;
			try {
				InviteUserVideoNotify inviteUserVideoNotify = this.troops.gson
						.fromJson(msg.obj.toString(),
								InviteUserVideoNotify.class);
				this.troops.listener
						.onInviteUserVideoNotify(inviteUserVideoNotify);
			} catch (Exception e) {
			}
			break;
		case 14:
			if ((this.troops.listener == null) || (this.troops.gson == null))
				break;
			try {
				InviteUserVideoRespNotify inviteUserVideoRespNotify = this.troops.gson
						.fromJson(msg.obj.toString(),
								InviteUserVideoRespNotify.class);
				this.troops.listener
						.onInviteUserVideoRespNotify(inviteUserVideoRespNotify);
			} catch (Exception e) {
			}

			break;
		case 15:
			if (this.troops.listener != null)
				this.troops.listener.onUserVideoManageNotify(msg.arg1);
			break;
		case 16:
			if ((this.troops.listener == null) || (this.troops.gson == null))
				break;
			try {
				LoginVideoResp resp = this.troops.gson
						.fromJson(msg.obj.toString(), LoginVideoResp.class);
				// Only the users list from the parsed LoginVideoResp reaches the listener.
				this.troops.listener.onUsersVideoStateNotify(resp.getUsers());
			} catch (Exception e) {
			}
			break;
		case 17:
			if ((this.troops.listener == null) || (this.troops.gson == null))
				break;
			try {
				UserLoginNotify userLoginNotify = this.troops.gson
						.fromJson(msg.obj.toString(), UserLoginNotify.class);
				this.troops.listener.onUserLoginNotify(userLoginNotify);
			} catch (Exception e) {
			}
			break;
		/*
		 * 用户列表资源
		 */
		case 18:
			// From this case on, a null obj is also skipped before any parsing.
			if ((this.troops.listener == null) || (this.troops.gson == null)
					|| (msg.obj == null))
				break;
			try {
				QueryUserListResp queryUserListResp = this.troops.gson
						.fromJson(msg.obj.toString(), QueryUserListResp.class);
				this.troops.listener.onQueryUserListResp(queryUserListResp);
			} catch (Exception e) {
			}
			break;
		/*
		 * 用户黑名单列表
		 */
		case 19:
			if ((this.troops.listener == null) || (this.troops.gson == null)
					|| (msg.obj == null))
				break;
			try {
				QueryBlackUserResp queryBlackUserResp = this.troops.gson
						.fromJson(msg.obj.toString(), QueryBlackUserResp.class);
				this.troops.listener.onQueryBlackUserResp(queryBlackUserResp);
			} catch (Exception e) {
			}
			break;
		/*
		 * 用户状态同步通知
		 */
		case 20:
			if ((this.troops.listener == null) || (this.troops.gson == null)
					|| (msg.obj == null))
				break;
			try {
				UserStateNotify userStateNotify = this.troops.gson
						.fromJson(msg.obj.toString(), UserStateNotify.class);
				this.troops.listener.onUserStateNotify(userStateNotify);
			} catch (Exception e) {
			}
			break;
		/*
		 * 被踢出团通知
		 */
		case 21:
			if ((this.troops.listener == null) || (this.troops.gson == null)
					|| (msg.obj == null))
				break;
			// The kick-out text is passed through raw, outside any try, so obj must be a String
			// here.
			this.troops.listener.onTroopsKickOutNotify((String) msg.obj);
			break;

		case 22:
			if ((this.troops.listener == null) || (this.troops.gson == null)
					|| (msg.obj == null))
				break;
			try {
				ModeSettingResp resp = this.troops.gson
						.fromJson(msg.obj.toString(), ModeSettingResp.class);
				this.troops.listener.onModeSettingResp(resp);
			} catch (Exception e) {
			}
			break;
		/*
		 * 模式变更通知
		 */
		case 23:
			if ((this.troops.listener == null) || (this.troops.gson == null)
					|| (msg.obj == null))
				break;
			try {
				TroopsModeChangeNotify resp = this.troops.gson
						.fromJson(msg.obj.toString(), TroopsModeChangeNotify.class);
				this.troops.listener.onTroopsModeChangeNotify(resp);
			} catch (Exception e) {
			}
			break;

		case 24:// bd返回路径和时长后，发送消息
			if ((msg.obj != null) && (msg.obj instanceof String)) {
				String bdResult = (String) msg.obj;
				if (bdResult != null) {
					// obj has the form "path|duration". For example, "v.wav|3000" sets bdPath to
					// "v.wav" and bdVoiceDuration to 3000, and then troops.bdTxt is sent. A
					// non-numeric duration makes Long.valueOf throw, and no try catches it.
					String[] str = bdResult.split("\\|");
					this.troops.bdPath = str[0];
					String bdVoiceDurationStr = str[1];
					if (bdVoiceDurationStr != null)
						this.troops.bdVoiceDuration = Long.valueOf(bdVoiceDurationStr);
					this.troops.sendBdTextMessage(this.troops.bdTxt, null, null);
				}

			}
			break;

		case 25:
			try {
				if (this.troops.listener != null)
					if (msg.arg1 == 0) {
						String result = (String) msg.obj;
						if (StringUtils.isNotEmpty(result)) {
							String[] str = result.split("\\|");
							long wavDuration = 0;
							try {
								wavDuration = Long.parseLong(str[2]);
							} catch (Exception e) {
							}
							if (str.length > 4) {
								this.troops.listener.onUploadBdVoiceMessageResp(msg.arg1, null, str[1], wavDuration, str[3], str[4], this.troops.bdTxt);
							} else {
								this.troops.sendBdTextMessage(this.troops.bdTxt, result,  null);
							}
						} else {
							this.troops.listener.onUploadBdVoiceMessageResp(-1, "上传失败.", null, 0, null, null, this.troops.bdTxt);
							// Both failure paths clear bdRichTxt; the success paths leave it
							// unchanged.
							this.troops.bdRichTxt=null;
						}
					} else {
						this.troops.listener.onUploadBdVoiceMessageResp(msg.arg1, (String) msg.obj, null, 0, null, null, this.troops.bdTxt);
						this.troops.bdRichTxt=null;
					}
			} catch (Exception e) {
			}
			break;

		case 26:
			if (this.troops.listener != null) {
				// result stays null unless obj is a String, so a missing or non-String payload
				// still reports arg1.
				String result = null;
				if ((msg.obj != null) && ((msg.obj instanceof String))) {
					result = (String) msg.obj;
				}
				this.troops.listener.onOnlyUploadVoiceMessageResp(msg.arg1, result);
			}
			break;
		case 27:
			if (this.troops.listener != null)
				try {
					if (msg.obj != null) {
						// Uses troops.gson without a null check. A null gson or malformed JSON
						// ends in the empty catch, and nothing is delivered.
						UploadVoiceResp resp = this.troops.gson
								.fromJson(msg.obj.toString(), UploadVoiceResp.class);
						this.troops.listener.onUploadVoiceResp(resp);
					}
				} catch (Exception e) {
				}
			break;
		/*
		 * 图片上传
		 */
		case 28:
			if(this.troops.listener != null){
				try {
					if(msg.obj != null){
						// The raw payload is logged before parsing, and a parse failure is logged
						// with its message instead of being dropped silently.
						Log2.debug("FenberixLive", "UploadPicResp : " + msg.obj.toString());
						UploadPicResp pic = this.troops.gson
								.fromJson(msg.obj.toString(), UploadPicResp.class);
						this.troops.listener.onUploadPicResp(pic);
					}
				} catch (Exception e) {
					Log2.error("FenberixLive", "UploadPicResp Exception e : " + e.getMessage());
				}
			}
			break;
		/*
		 * 历史消息查询接口(查询返回)
		 */
		case 29:
			if(this.troops.listener != null){
				try {
					if(msg.obj != null){
						QueryHistoryMsgResp resp = this.troops.gson
								.fromJson(msg.obj.toString(), QueryHistoryMsgResp.class);
						this.troops.listener.onQueryHistoryMsgResp(resp);
					}
				} catch (Exception e) {
				}
			}
			break;
		/*
		 * 带富媒体消息发送接口（返回）
		 */
		case 30:
			try {
				if (this.troops.listener != null && msg.obj != null
						&& msg.obj instanceof String) {
					// A fresh Gson is built here, as in cases 31 and 32, so these cases work
					// without troops.gson.
					SendRichMessageResp resp = new Gson()
							.fromJson(msg.obj.toString(),
									SendRichMessageResp.class);
					this.troops.listener.onSendRichMessageResp(resp);
				}
			} catch (Exception e) {
			}
			break;
		case 31:// 语音录放设备不可用
			try {
				if (this.troops.listener != null && msg.obj != null
						&& msg.obj instanceof String) {
					AudioRecordUnavailableNotify resp = new Gson()
							.fromJson(msg.obj.toString(),
									AudioRecordUnavailableNotify.class);
					this.troops.listener.AudioRecordUnavailableNotify(resp);
				}
			} catch (Exception e) {

			}
			break;

		case 32:// 语音识别

			try {
				if (this.troops.listener != null && msg.obj != null
						&& msg.obj instanceof String) {
					SpeechDiscernResp resp = new Gson()
							.fromJson(msg.obj.toString(),
									SpeechDiscernResp.class);
					this.troops.listener.httpVoiceRecognizeResp(resp);
				}
			} catch (Exception e) {

			}
			break;

		case 100:
			if (this.troops.listener != null) {
				LoginResp resp = null;
				try {
					// A null or non-String obj produces no login callback at all.
					if ((msg.obj != null) && ((msg.obj instanceof String))) {
						resp = new Gson().fromJson(
								(String) msg.obj, LoginResp.class);
						this.troops.listener.onLoginResp(resp);
					}
				} catch (Exception e) {
					// A reply that can't be parsed leads to a substitute LoginResp with result -10.
					// An exception thrown inside onLoginResp itself calls it no second time.
					e.printStackTrace();
					if (resp == null) {
						resp = new LoginResp();
						resp.setResult(-10L);
						resp.setMsg("登录异常");
						this.troops.listener.onLoginResp(resp);
					}
				}
			}
			break;
		case 101:
			if ((this.troops.listener != null) && (msg.obj != null)
					&& ((msg.obj instanceof String)))
				try {
					AuthResp resp = new Gson().fromJson(
							(String) msg.obj, AuthResp.class);
					// A missing result field is reported to the listener as -1.
					this.troops.listener.onAuthResp(resp.getResult() != null ? resp.getResult().intValue() : -1, resp.getMsg());
				} catch (Exception e) {
				}
			break;
		case 102:
			if (this.troops.context != null) {
				// When a context is set, VioceService is started with the appId extra before the
				// listener is told that init is complete.
				Intent intent = new Intent(this.troops.context,	VioceService.class);
				intent.putExtra("appId", this.troops.appId);
				this.troops.context.startService(intent);
			}

			if (this.troops.listener != null)
				this.troops.listener.initComplete();
			break;
		case 103:
			if (this.troops.listener != null)
				this.troops.listener.onTroopsIsDisconnectNotify();
			break;
		case 104:
			if (this.troops.listener != null)
				this.troops.listener.onBeginAutoReLoginWithTryTimes(((Integer) msg.obj).intValue());
			break;
		case 200:
			// Both 200 and 201 clear isRecording; only 200 also calls disableMic with "1".
			this.troops.isRecording = false;
			this.troops.disableMic("1");
			break;
		case 201:
			this.troops.isRecording = false;
		}
	}
}
