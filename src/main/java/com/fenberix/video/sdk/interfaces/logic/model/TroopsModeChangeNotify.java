/*
 * A troops mode change, parsed from JSON; a missing mode reads 0.
 */
package com.fenberix.video.sdk.interfaces.logic.model;

/**
 * The troops' mode changes.
 */
public class TroopsModeChangeNotify {
	private String troopsId;
	private int mode;

	public String getTroopsId() {
		return troopsId;
	}

	public int getMode() {
		return mode;
	}
}
