/*
 * Message handler for the store detail screen; its switch matches no message codes, so every
 * message falls through to the base Handler's behavior.
 */
package com.ralvevo.activity;

import android.os.Handler;
import android.os.Message;

final class StoresDetailHandler extends Handler
{
  final StoresDetailActivity activity;

  StoresDetailHandler(StoresDetailActivity paramStoresDetailActivity)
  {
    this.activity = paramStoresDetailActivity;
  }

  @Override
  public final void handleMessage(Message paramMessage)
  {
    switch (paramMessage.what)
    {
    default:
    }
    super.handleMessage(paramMessage);
  }
}
