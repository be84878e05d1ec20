package com.fenberix.video.sdk.interfaces.logic.model;

/**
 * Result of a picture upload.
 */
public class UploadPicResp extends BaseResp {
}
