/*
 * Holds a reference to the browsing activity and passes every message unchanged to the base
 * Handler.
 */
package com.ralvevo.activity;

import android.os.Handler;
import android.os.Message;

final class BrowseHandler extends Handler {
	final BrowseActiviy browser;

	BrowseHandler(BrowseActiviy browser) {
		this.browser = browser;
	}

	@Override
	public final void handleMessage(Message message) {
		super.handleMessage(message);
	}
}
