package com.fenberix.video.sdk.interfaces.logic.model;

/**
 * Result of sending a rich media message.
 */
public class SendRichMessageResp extends BaseResp {
}
