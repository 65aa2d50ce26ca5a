/*
 * Null-tolerant string helpers: emptiness, trimmed display text, UTF-8 URL encoding, and dotted
 * version comparison built on toNumber.
 */
package com.bellabex.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class StringUtils {

	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	// a text to show: "" instead of null
	public static String format(String str) {
		return str == null ? "" : str.trim();
	}

	public static String encode(String str) {
		if (str == null) {
			return "";
		}
		try {
			return URLEncoder.encode(str, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// Falls back to the raw, unencoded string.
			return str;
		}
	}

	// true when the server's version (e.g. "1.2.10") is newer than the installed one
	public static boolean hasNewVersion(String current, String latest) {
		if (isEmpty(latest)) {
			return false;
		}
		if (isEmpty(current)) {
			return true;
		}
		String[] cur = current.trim().split("\\.");
		String[] lat = latest.trim().split("\\.");
		// A missing part counts as 0: "1.2.9" against "1.2.10" compares 9 with 10 and gives true,
		// while "1.2" against "1.2.0" ends equal and gives false.
		int count = Math.max(cur.length, lat.length);
		for (int i = 0; i < count; i++) {
			int c = i < cur.length ? toNumber(cur[i]) : 0;
			int l = i < lat.length ? toNumber(lat[i]) : 0;
			if (l != c) {
				return l > c;
			}
		}
		return false;
	}

	private static int toNumber(String part) {
		int value = 0;
		// Reads leading digits only: "10beta" gives 10 and "b2" gives 0.
		for (int i = 0; i < part.length() && Character.isDigit(part.charAt(i)); i++) {
			value = value * 10 + (part.charAt(i) - '0');
		}
		return value;
	}
}
