package com.fenberix.video.sdk.interfaces.logic.model;

/**
 * Result of authentication.
 */
public class AuthResp extends BaseResp {
}
