/*
 * Finishes the search results activity when the back key goes down while its dialog is showing.
 */
package com.ralvevo.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class StoresSearchResultKeyListener
  implements DialogInterface.OnKeyListener
{
  final StoresSearchResultActivity activity;

  StoresSearchResultKeyListener(StoresSearchResultActivity paramStoresSearchResultActivity)
  {
    this.activity = paramStoresSearchResultActivity;
  }

  @Override
  public final boolean onKey(DialogInterface paramDialogInterface, int paramInt, KeyEvent paramKeyEvent)
  {
    if ((paramKeyEvent.getAction() == KeyEvent.ACTION_DOWN) && (paramInt == KeyEvent.KEYCODE_BACK) && (this.activity.dialog.isShowing()))
      this.activity.finish();
    // Returning false leaves the key unconsumed, so the dialog still handles back in its usual
    // way.
    return false;
  }
}
