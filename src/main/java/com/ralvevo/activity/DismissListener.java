/*
 * When a dialog shown by the start screen is dismissed, however that happens, the start screen
 * runs its network check again.
 */
package com.ralvevo.activity;

import android.content.DialogInterface;

final class DismissListener
  implements DialogInterface.OnDismissListener
{
  final StartAppActivity activity;

  DismissListener(StartAppActivity paramStartAppActivity)
  {
    this.activity = paramStartAppActivity;
  }

  @Override
  public final void onDismiss(DialogInterface paramDialogInterface)
  {
    this.activity.checkNetwork();
  }
}
