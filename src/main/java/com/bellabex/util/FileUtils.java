/*
 * Reports a file's size and writes a byte array into a named file under a directory, creating the
 * directory first and leaving the write itself to a WriteHandler.
 */
package com.bellabex.util;

import com.bellabex.util.io.WriteHandler;

import java.io.File;

public class FileUtils {

	public static int getFileSize(File file) {
		// A null file, a directory or a missing path all count as size 0.
		if (file == null || !file.isFile()) {
			return 0;
		}
		return (int) file.length();
	}

	// append = false starts the file over
	public static int writeBytes(byte[] data, WriteHandler handler, boolean append, String dirPath, String fileName) {
		File dir = new File(dirPath);
		// Gives 0 bytes written when the directory is missing and cannot be created.
		if (!dir.exists() && !dir.mkdirs()) {
			return 0;
		}
		return handler.write(new File(dir, fileName), data, append);
	}
}
