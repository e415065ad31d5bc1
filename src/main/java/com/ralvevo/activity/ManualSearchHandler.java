/*
 * Handler tied to a ManualSearchActivity. Its switch on msg.what has no cases, so every message
 * goes straight to the base Handler.
 */
package com.ralvevo.activity;

import android.os.Handler;
import android.os.Message;

final class ManualSearchHandler extends Handler {
    final ManualSearchActivity activity;

    ManualSearchHandler(ManualSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
        }
        super.handleMessage(msg);
    }
}
