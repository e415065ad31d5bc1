/*
 * Handler tied to the result activity; handleMessage reads the message code into a local and does
 * nothing else with it.
 */
package com.ralvevo.activity;

import android.os.Handler;
import android.os.Message;

final class GoodSearchResultHandler extends Handler {
	final GoodSearchResultActivity activity;

	GoodSearchResultHandler(GoodSearchResultActivity resultActivity) {
		activity = resultActivity;
	}

	@Override
	public final void handleMessage(Message message) {
		int what = message.what;	
        
	}
}
