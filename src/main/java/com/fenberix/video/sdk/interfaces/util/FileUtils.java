package com.fenberix.video.sdk.interfaces.util;

import java.io.File;

public class FileUtils {

	/**
	 * Returns true when a file stood at path and is gone.
	 */
	public static boolean deleteFile(String path) {
		File file = new File(path);
		return file.isFile() && file.delete();
	}
}
