package com.fenberix.video.sdk.interfaces.logic.model;

import java.util.List;

/**
 * Result of a video login, with the video state of each user.
 */
public class LoginVideoResp extends BaseResp {
	private List<VideoStateNotify> users;

	public List<VideoStateNotify> getUsers() {
		return users;
	}
}
