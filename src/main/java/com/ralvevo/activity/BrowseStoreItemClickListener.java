/*
 * Opens StoresDetailActivity for a tapped row of the browse list. The row's query, param and text
 * go to it as the extras query, parm and text.
 */
package com.ralvevo.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ralvevo.model.StoreItem;

final class BrowseStoreItemClickListener implements AdapterView.OnItemClickListener {
    final BrowseActiviy activity;

    BrowseStoreItemClickListener(BrowseActiviy activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int i, long id) {
                        // The list position is shifted down by one before reading the adapter's
                        // items, so a tap at position 3 reads item 2. Position 0 would ask for
                        // index -1.
                        StoreItem item = (StoreItem) activity.storeAdapter.getItems().get(i - 1);

                        Intent intent = new Intent(activity,StoresDetailActivity.class);
                        intent.putExtra("query", item.getQuery());
                        intent.putExtra("parm", item.getParam());
                        intent.putExtra("text", item.getText());
                        activity.startActivity(intent);
    }
}
