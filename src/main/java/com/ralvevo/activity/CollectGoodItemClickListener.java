/*
 * Opens the detail screen for a tapped saved item, passing its query, parameter and text as intent
 * extras.
 */
package com.ralvevo.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ralvevo.model.GoodItem;

final class CollectGoodItemClickListener implements AdapterView.OnItemClickListener {
  final CollectActiviy activity;

  CollectGoodItemClickListener(CollectActiviy collectactiviy) {
    activity = collectactiviy;
  }

  public final void onItemClick(AdapterView adapterview, View view, int i, long l) {
    // The list position is one ahead of the goods index, so position 3 reads goods entry 2.
    GoodItem item = (GoodItem) activity.collectAdapter.getGoods().get(i - 1);
    Intent intent = new Intent(activity, GoodDetailActivity.class);
    intent.putExtra("query", item.getQuery());
    intent.putExtra("parm", item.getParam());
    intent.putExtra("text", item.getText());
    activity.startActivity(intent);
  }
}
