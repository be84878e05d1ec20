package com.fenberix.video.sdk.interfaces.logic.model;

/**
 * Result of a voice upload.
 */
public class UploadVoiceResp extends BaseResp {
}
