/*
 * Sends an SMS of any length by letting SmsManager split the body into parts, then shows a short
 * toast once the send has been handed off.
 */
package com.pc.util;

import android.content.Context;
import android.telephony.SmsManager;
import android.widget.Toast;

/**
 * 发送短信
 */
public final class SmsSender {
	private final Context context;

	public SmsSender(Context context) {
		this.context = context;
	}

	public void sendSms(String to, String body) {
		// 超过一条短信的长度时分条发送
		SmsManager sms = SmsManager.getDefault();
		sms.sendMultipartTextMessage(to, null, sms.divideMessage(body), null, null);
		Toast.makeText(context, "短信已发送", Toast.LENGTH_SHORT).show();
	}
}
