package com.lanvelor.fnsdk.core.share;

/**
 * Replacement for the FN SDK core's share item: what the game shares.
 */
public class FNShareItem {
	public String title;
	public String desc;
	public String link;
	public String imagePath;
	public String thumbPath;
	public String imageUrl;
}
