/*
 * Opens StoresDetailActivity for a tapped store row and passes that store's query string as the
 * "query" extra.
 */
package com.ralvevo.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ralvevo.model.StoreItem;

final class ScanGoodDetailItemClickListener implements AdapterView.OnItemClickListener {
    final ScanGoodDetailActivity activity;

    ScanGoodDetailItemClickListener(ScanGoodDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int i, long id) {
                        Intent in = new Intent(activity,StoresDetailActivity.class);
                        // Row positions are one ahead of adapter items, so tapping position 1
                        // reads item 0.
                        in.putExtra("query",((StoreItem) activity.resultAdapter.getItems().get(i - 1)).getQuery());
                        activity.startActivity(in);
    }
}
