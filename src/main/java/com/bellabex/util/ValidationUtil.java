package com.bellabex.util;

public class ValidationUtil {

	// an 11-digit mainland mobile number starting with 1
	public static boolean isMobileNumber(String text) {
		return text != null && text.matches("1[0-9]{10}");
	}
}
