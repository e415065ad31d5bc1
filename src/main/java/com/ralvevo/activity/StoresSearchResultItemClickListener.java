/*
 * Opens StoresDetailActivity for a tapped store in the search results, passing the store's query,
 * parameter and text as the "query", "parm" and "text" extras, the same extras used when a search
 * finds a single store.
 */
package com.ralvevo.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ralvevo.model.StoreItem;

final class StoresSearchResultItemClickListener
  implements AdapterView.OnItemClickListener
{
  final StoresSearchResultActivity activity;

  StoresSearchResultItemClickListener(StoresSearchResultActivity paramStoresSearchResultActivity)
  {
    this.activity = paramStoresSearchResultActivity;
  }

  @Override
  public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    // the list header takes position 0
    StoreItem localStoreItem = (StoreItem)this.activity.adapter.getItems().get(paramInt - 1);
    Intent localIntent = new Intent(this.activity, StoresDetailActivity.class);
    localIntent.putExtra("query", localStoreItem.getQuery());
    localIntent.putExtra("parm", localStoreItem.getParam());
    localIntent.putExtra("text", localStoreItem.getText());
    this.activity.startActivity(localIntent);
  }
}
