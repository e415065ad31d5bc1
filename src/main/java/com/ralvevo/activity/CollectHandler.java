/*
 * Handler for the collect activity whose switch matches no message code, so each message goes
 * straight to the base handler.
 */
package com.ralvevo.activity;

import android.os.Handler;
import android.os.Message;

final class CollectHandler extends Handler {
  final CollectActiviy activity;

  CollectHandler(CollectActiviy collectactiviy) {
    super();
    activity = collectactiviy;
  }

  public final void handleMessage(Message message) {
    switch (message.what) {
    default:
      break;
    }
    super.handleMessage(message);
  }
}
