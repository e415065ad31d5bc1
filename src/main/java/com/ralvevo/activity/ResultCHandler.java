/*
 * Handler holding a ResultCActivity. Its switch on msg.what is empty, so every message falls
 * through to the base Handler.
 */
package com.ralvevo.activity;

import android.os.Handler;
import android.os.Message;

final class ResultCHandler extends Handler {
    final ResultCActivity activity;

    ResultCHandler(ResultCActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
        }
        super.handleMessage(msg);
    }
}
