/*
 * Opens the good detail screen for a tapped row of the store's goods list, passing that good's
 * query string as the "query" extra.
 */
package com.ralvevo.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ralvevo.model.GoodItem;

final class StoresDetailItemClickListener
  implements AdapterView.OnItemClickListener
{
  final StoresDetailPopulateTask owner;

  StoresDetailItemClickListener(StoresDetailPopulateTask paramStoresDetailPopulateTask)
  {
    this.owner = paramStoresDetailPopulateTask;
  }

  @Override
  public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    Intent localIntent = new Intent(this.owner.owner.activity, GoodDetailActivity.class);
    // the list header takes position 0
    int i = paramInt - 1;
    // For example, the first good row arrives as position 1 and reads index 0 of the adapter's
    // goods list.
    localIntent.putExtra("query", ((GoodItem)this.owner.owner.activity.goodAdapter.getGoods().get(i)).getQuery());
    this.owner.owner.activity.startActivity(localIntent);
  }
}
