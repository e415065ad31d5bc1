/*
 * Click handler that holds a phone number and, when clicked, asks CacheUtil to show its call
 * dialog for that number over the store detail activity.
 */
package com.ralvevo.activity;

import android.view.View;

import com.ralvevo.net.CacheUtil;

final class StoresDetailPhoneListener
  implements View.OnClickListener
{
  final StoresDetailPopulateTask owner;
  private final String phone;

  StoresDetailPhoneListener(StoresDetailPopulateTask paramStoresDetailPopulateTask, String paramString)
  {
    this.owner = paramStoresDetailPopulateTask;
    this.phone = paramString;
  }

  @Override
  public final void onClick(View paramView)
  {
    CacheUtil.showCallDialog(this.owner.owner.activity, this.phone);
  }
}
