/*
 * Message handler for the store search screen; its switch matches no codes, so every message is
 * ignored and never passed to the base Handler.
 */
package com.ralvevo.activity;

import android.os.Handler;
import android.os.Message;

final class StoresSearchHandler extends Handler
{
  final StoresSearchActivity activity;

  StoresSearchHandler(StoresSearchActivity paramStoresSearchActivity)
  {
    this.activity = paramStoresSearchActivity;
  }

  @Override
  public final void handleMessage(Message paramMessage)
  {
    switch (paramMessage.what)
    {
    default:
    }
  }
}
