/*
 * Opens a delete or keep dialog when a browsed goods row is long-pressed. Before that it stores
 * the row's id in the activity's selectedGoodsId, which BrowseGoodDeleteListener reads once an
 * entry is picked.
 */
package com.ralvevo.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.ralvevo.model.GoodItem;
import com.ralvevo.net.CacheUtil;
import com.paichacha.R;

final class BrowseGoodLongClickListener implements AdapterView.OnItemLongClickListener {
  final BrowseActiviy activity;

  BrowseGoodLongClickListener(BrowseActiviy activity) {
    this.activity = activity;
  }

  public final boolean onItemLongClick(AdapterView adapterview, View view, int i, long l) {
    // List positions run one ahead of the adapter's goods list, so position 1 is goods item 0.
    GoodItem item = (GoodItem) activity.historyAdapter.getGoods().get(i - 1);
    activity.selectedGoodsId = item.getId();
    String name = null;
    String text = item.getText();
    String names[] = CacheUtil.splitPipe(text);
    // The dialog title is the first pipe-separated field of the item text, or null when the split
    // gives no fields.
    if (names.length > 0)
      name = names[0];
    CharSequence menu[] = {
        activity.getResources().getString(R.string.delete), activity.getResources().getString(R.string.not_delete)
    };
    android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(activity);
    builder.setTitle(name).setItems(menu, new BrowseGoodDeleteListener(this));
    AlertDialog alertdialog = builder.create();
    alertdialog.show();
    return true;
  }
}
