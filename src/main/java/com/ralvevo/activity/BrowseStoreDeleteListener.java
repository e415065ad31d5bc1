/*
 * Handles the choice made in the browsed-store long-press dialog. Picking the first entry removes
 * the store whose id is in selectedStoreId, reloads the adapter from getBrowsed("1") and redraws
 * the list, and any choice dismisses the dialog.
 */
package com.ralvevo.activity;

import android.content.DialogInterface;

final class BrowseStoreDeleteListener implements DialogInterface.OnClickListener {
  final BrowseStoreLongClickListener parent;

  BrowseStoreDeleteListener(BrowseStoreLongClickListener collectlongclicklistener) {
    parent = collectlongclicklistener;
  }

  public final void onClick(DialogInterface dialoginterface, int i) {
    if (i == 0) {
      parent.activity.storeDao.removeBrowsed(parent.activity.selectedStoreId);
      parent.activity.storeAdapter.setItems(parent.activity.storeDao.getBrowsed("1"));
      parent.activity.storeAdapter.notifyDataSetChanged();
    }
    dialoginterface.dismiss();
  }
}
