package com.ralvevo.activity;

import android.content.DialogInterface;

final class DismissClickListener2
  implements DialogInterface.OnClickListener
{
  final StartAppActivity activity;

  DismissClickListener2(StartAppActivity paramStartAppActivity)
  {
    this.activity = paramStartAppActivity;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    this.activity.dialog.dismiss();
  }
}
