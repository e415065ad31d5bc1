/*
 * Message handler for the search result screen; its switch matches no codes, so every message is
 * ignored and never passed to the base Handler.
 */
package com.ralvevo.activity;

import android.os.Handler;
import android.os.Message;

final class StoresSearchResultHandler extends Handler
{
  final StoresSearchResultActivity activity;

  StoresSearchResultHandler(StoresSearchResultActivity paramStoresSearchResultActivity)
  {
    this.activity = paramStoresSearchResultActivity;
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
