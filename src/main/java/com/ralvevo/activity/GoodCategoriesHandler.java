/*
 * Handler tied to the categories screen; messages pass an empty switch and go straight to the base
 * Handler, so no message type is handled here.
 */
package com.ralvevo.activity;

import android.os.Handler;
import android.os.Message;

final class GoodCategoriesHandler extends Handler {
    final GoodCategoriesActivity activity;

    GoodCategoriesHandler(GoodCategoriesActivity activity) {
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
