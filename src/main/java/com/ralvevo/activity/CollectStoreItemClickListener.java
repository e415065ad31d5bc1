/*
 * Opens StoresDetailActivity for a tapped store row. It passes the item's query, param and text as
 * the extras "query", "parm" and "text".
 */
package com.ralvevo.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ralvevo.model.StoreItem;

final class CollectStoreItemClickListener implements AdapterView.OnItemClickListener {
  final CollectActiviy activity;

  CollectStoreItemClickListener(CollectActiviy collectactiviy) {
    activity = collectactiviy;
  }

  public final void onItemClick(AdapterView adapterview, View view, int i, long l) {
    // Position 1 maps to store item 0, because list positions run one ahead of the adapter's
    // items.
    StoreItem item = (StoreItem) activity.storeAdapter.getItems().get(i - 1);
    Intent intent = new Intent(activity, StoresDetailActivity.class);
    intent.putExtra("query", item.getQuery());
    intent.putExtra("parm", item.getParam());
    intent.putExtra("text", item.getText());
    activity.startActivity(intent);
  }
}
