/*
 * Dialog button handler that closes the activity's current dialog; neither the dialog passed in
 * nor the pressed button is checked, so any button simply dismisses it.
 */
package com.ralvevo.activity;

import android.content.DialogInterface;

final class OperatorDismissClickListener
  implements DialogInterface.OnClickListener
{
  final StartAppActivity activity;

  OperatorDismissClickListener(StartAppActivity paramStartAppActivity)
  {
    this.activity = paramStartAppActivity;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    this.activity.dialog.dismiss();
  }
}
