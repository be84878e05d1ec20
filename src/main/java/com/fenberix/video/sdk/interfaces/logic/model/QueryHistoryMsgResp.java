package com.fenberix.video.sdk.interfaces.logic.model;

/**
 * Result of the history message query.
 */
public class QueryHistoryMsgResp extends BaseResp {
}
