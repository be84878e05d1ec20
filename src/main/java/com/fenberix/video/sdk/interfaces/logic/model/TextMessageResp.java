package com.fenberix.video.sdk.interfaces.logic.model;

/**
 * Result of sending a text message.
 */
public class TextMessageResp extends BaseResp {
}
