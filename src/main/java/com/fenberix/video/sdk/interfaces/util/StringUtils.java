/*
 * String check in which null counts the same as empty.
 */
package com.fenberix.video.sdk.interfaces.util;

public class StringUtils {

	public static boolean isNotEmpty(String str) {
		return str != null && str.length() > 0;
	}
}
