package com.fenberix.video.sdk.interfaces.logic.model;

/**
 * Result of a troops mode setting.
 */
public class ModeSettingResp extends BaseResp {
}
