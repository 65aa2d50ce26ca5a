package com.bellabex.util.alipay;

// The string the Alipay SDK's PayTask.pay returns: resultStatus={9000};memo={..};result={..}
public class AlipayResult {

	private String resultStatus;

	public AlipayResult(String rawResult) {
		resultStatus = valueOf(rawResult, "resultStatus");
	}

	// "9000" paid, "8000" waiting for confirmation, anything else failed or cancelled
	public String getResultStatus() {
		return resultStatus;
	}

	private static String valueOf(String rawResult, String key) {
		if (rawResult == null) {
			return "";
		}
		String prefix = key + "={";
		int start = rawResult.indexOf(prefix);
		if (start < 0) {
			return "";
		}
		start += prefix.length();
		int end = rawResult.indexOf('}', start);
		return end < 0 ? "" : rawResult.substring(start, end);
	}
}
