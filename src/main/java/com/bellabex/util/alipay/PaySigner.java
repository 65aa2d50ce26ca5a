package com.bellabex.util.alipay;

import android.util.Base64;
import android.util.Log;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

// Builds and signs the order string of Alipay's "mobile.securitypay.pay" service with the merchant settings the
// server sends (GetTaobaoConfigHttpAction). The callers URL-encode the signature and append getSignType().
public class PaySigner {

	private static final String NOTIFY_URL = "http://notify.msp.cn/notify.htm";

	private String partner;

	private String seller;

	private String rsaPrivate;

	private PaySigner(String partner, String seller, String rsaPrivate) {
		this.partner = partner;
		this.seller = seller;
		this.rsaPrivate = rsaPrivate;
	}

	// rsaPublic would only serve to verify Alipay's answer, which the app does not do
	public static PaySigner create(String partner, String seller, String rsaPrivate, String rsaPublic) {
		return new PaySigner(partner, seller, rsaPrivate);
	}

	public String buildOrderInfo(String subject, String body, String price, String outTradeNo) {
		StringBuilder info = new StringBuilder();
		info.append("partner=\"").append(partner).append("\"");
		info.append("&seller_id=\"").append(seller).append("\"");
		info.append("&out_trade_no=\"").append(outTradeNo).append("\"");
		info.append("&subject=\"").append(subject).append("\"");
		info.append("&body=\"").append(body).append("\"");
		info.append("&total_fee=\"").append(price).append("\"");
		info.append("&notify_url=\"").append(NOTIFY_URL).append("\"");
		info.append("&service=\"mobile.securitypay.pay\"");
		info.append("&payment_type=\"1\"");
		info.append("&_input_charset=\"utf-8\"");
		info.append("&it_b_pay=\"30m\"");
		info.append("&return_url=\"m.alipay.com\"");
		return info.toString();
	}

	// SHA1withRSA with the PKCS8 private key, Base64 on one line; "" when the key cannot be used
	public String sign(String content) {
		try {
			PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(Base64.decode(rsaPrivate, Base64.DEFAULT));
			PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(keySpec);
			Signature signature = Signature.getInstance("SHA1WithRSA");
			signature.initSign(key);
			signature.update(content.getBytes("UTF-8"));
			return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
		} catch (Exception e) {
			Log.e("PaySigner", "cannot sign the order: " + e);
			return "";
		}
	}

	public String getSignType() {
		return "sign_type=\"RSA\"";
	}
}
