/*
 * Dialog button handler that marks location as allowed on the start activity, closes its current
 * dialog and then requests managed dialog id 1 through Activity.showDialog.
 */
package com.ralvevo.activity;

import android.content.DialogInterface;

final class RetryClickListener
  implements DialogInterface.OnClickListener
{
  final StartAppActivity activity;

  RetryClickListener(StartAppActivity paramStartAppActivity)
  {
    this.activity = paramStartAppActivity;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    this.activity.locationAllowed = true;
    this.activity.dialog.dismiss();
    this.activity.showDialog(1);
  }
}
