/*
 * Handler for the goods detail screen; each message passes an empty switch straight on to the base
 * Handler.
 */
package com.ralvevo.activity;

import android.os.Handler;
import android.os.Message;

/**
 * 商品明细Handler
 * 
 **/
final class GoodDetailHandler extends Handler {
	final GoodDetailActivity activity;

	GoodDetailHandler(GoodDetailActivity activity) {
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
