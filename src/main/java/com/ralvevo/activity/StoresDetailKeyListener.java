/*
 * Finishes the store detail activity when the back key goes down while its dialog is showing.
 */
package com.ralvevo.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class StoresDetailKeyListener
  implements DialogInterface.OnKeyListener
{
  final StoresDetailActivity activity;

  StoresDetailKeyListener(StoresDetailActivity paramStoresDetailActivity)
  {
    this.activity = paramStoresDetailActivity;
  }

  @Override
  public final boolean onKey(DialogInterface paramDialogInterface, int paramInt, KeyEvent paramKeyEvent)
  {
    if ((paramKeyEvent.getAction() == KeyEvent.ACTION_DOWN) && (paramInt == KeyEvent.KEYCODE_BACK) && (this.activity.dialog.isShowing()))
      this.activity.finish();
    // Returning false leaves the key unconsumed, so the dialog's own back handling still runs
    // after finish is requested.
    return false;
  }
}
