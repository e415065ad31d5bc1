/*
 * Handler for the config screen; each message passes an empty switch straight on to the base
 * Handler.
 */
package com.ralvevo.activity;

import android.os.Handler;
import android.os.Message;

/**
 * <b>设置Handler</b>
 */
final class ConfigHandler extends Handler {
	final ConfigActivity activity;

	ConfigHandler(ConfigActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		default:
			break;
		}
		super.handleMessage(msg);
	}
}
