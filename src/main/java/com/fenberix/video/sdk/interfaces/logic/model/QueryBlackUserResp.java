package com.fenberix.video.sdk.interfaces.logic.model;

/**
 * Result of the blacklist query.
 */
public class QueryBlackUserResp extends BaseResp {
}
