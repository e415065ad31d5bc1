/*
 * Handles the choice made in the browsed-goods long-press dialog. Picking the first entry removes
 * the goods whose id is in selectedGoodsId, reloads the adapter from getBrowsedGoods("1") and
 * redraws the list, and every choice closes the dialog.
 */
package com.ralvevo.activity;

import android.content.DialogInterface;

final class BrowseGoodDeleteListener implements DialogInterface.OnClickListener {
  final BrowseGoodLongClickListener parent;

  BrowseGoodDeleteListener(BrowseGoodLongClickListener collectlongclicklistener) {
    parent = collectlongclicklistener;
  }

  public final void onClick(DialogInterface dialoginterface, int i) {
    if (i == 0) {
      parent.activity.historyDao.removeBrowsedGoods(parent.activity.selectedGoodsId);
      parent.activity.historyAdapter.setGoods(parent.activity.historyDao.getBrowsedGoods("1"));
      parent.activity.historyAdapter.notifyDataSetChanged();
    }
    dialoginterface.dismiss();
  }
}
