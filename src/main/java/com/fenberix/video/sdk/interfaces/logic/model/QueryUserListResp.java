package com.fenberix.video.sdk.interfaces.logic.model;

/**
 * Result of the troops user list query.
 */
public class QueryUserListResp extends BaseResp {
}
