package com.fenberix.video.sdk.interfaces.logic.model;

/**
 * Result of speech recognition.
 */
public class SpeechDiscernResp extends BaseResp {
}
