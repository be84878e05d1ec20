package com.lanvelor.fnsdk.core.share;

/**
 * Replacement for the FN SDK core's share listener: told how a share ends.
 */
public interface FNShareListener {

	void onSucceed(FNShareItem item);

	void onFail(FNShareItem item, String msg);

	void onCancel(FNShareItem item);
}
