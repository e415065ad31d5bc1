/*
 * Handler tied to the search activity; handleMessage reads the message code into a local and does
 * nothing else with it.
 */
package com.ralvevo.activity;

import android.os.Handler;
import android.os.Message;

final class GoodSearchHandler extends Handler {
	final GoodSearchActivity searchActivity;

	GoodSearchHandler(GoodSearchActivity searchActivity) {
		this.searchActivity = searchActivity;
	}

	@Override
	public final void handleMessage(Message message) {
		int what = message.what;
	}
}
