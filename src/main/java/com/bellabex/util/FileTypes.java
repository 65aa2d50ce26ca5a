package com.bellabex.util;

public class FileTypes {

	// lower case, compared with endsWith on a lower-cased path
	public static final String[] IMAGE_SUFFIXES = { ".jpg", ".jpeg", ".png", ".gif", ".bmp", ".webp" };
}
