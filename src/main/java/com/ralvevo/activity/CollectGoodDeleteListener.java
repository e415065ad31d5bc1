/*
 * Dialog listener for a long-pressed collected good: choice 0 removes selectedGoodsId from the
 * collection and reloads the goods list, and every choice then dismisses the dialog.
 */
package com.ralvevo.activity;

import android.content.DialogInterface;

final class CollectGoodDeleteListener implements DialogInterface.OnClickListener {
	final CollectGoodLongClickListener parent;

	CollectGoodDeleteListener(CollectGoodLongClickListener collectgoodlongclicklistener) {
		parent = collectgoodlongclicklistener;
	}

	public final void onClick(DialogInterface dialoginterface, int i) {
		if (i == 0) {
			parent.activity.goodsDao.removeCollectedGoods(parent.activity.selectedGoodsId);
			parent.activity.collectAdapter.setGoods(parent.activity.goodsDao.getCollectedGoods("1"));
			parent.activity.collectAdapter.notifyDataSetChanged();
		}
		dialoginterface.dismiss();
	}
}
