/*
 * Hashes a string for request signing. Both checked exceptions become IllegalStateException,
 * because every Java platform is required to support MD5 and UTF-8.
 */
package com.bellabex.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SignUtil {

	// MD5 of the string as 32 lower-case hex digits (the "token" of uploads)
	public static String sign(String content) {
		try {
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			byte[] digest = md5.digest(content.getBytes("UTF-8"));
			StringBuilder hex = new StringBuilder();
			for (int i = 0; i < digest.length; i++) {
				// Masking gives a value from 0 to 255, and values below 0x10 get a leading zero so
				// each byte is two digits: 0x0a becomes "0a", not "a".
				int b = digest[i] & 0xff;
				if (b < 0x10) {
					hex.append('0');
				}
				hex.append(Integer.toHexString(b));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
