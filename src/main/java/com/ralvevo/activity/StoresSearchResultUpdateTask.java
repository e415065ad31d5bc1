/*
 * Fills the store search result list on the handler's thread after StoresSearchResultThread
 * finishes, then decides whether pull-to-load-more stays on.
 */
package com.ralvevo.activity;

import android.view.View;
import android.widget.TextView;

import com.paichacha.R;

final class StoresSearchResultUpdateTask
  implements Runnable
{
  final StoresSearchResultThread owner;

  StoresSearchResultUpdateTask(StoresSearchResultThread paramStoresSearchResultThread)
  {
    this.owner = paramStoresSearchResultThread;
  }

  @Override
  public final void run()
  {
    if ((this.owner.activity.dialog != null) && (this.owner.activity.dialog.isShowing()))
      this.owner.activity.dialog.dismiss();
    this.owner.activity.adapter.setItems(this.owner.activity.results);
    this.owner.activity.listView.setAdapter(this.owner.activity.adapter);
    // A null result shows the no-stores text; an empty list shows neither that text nor load-more.
    if (this.owner.activity.results == null)
    {
      TextView localTextView = (TextView)this.owner.activity.findViewById(R.id.no_data_text);
      localTextView.setVisibility(View.VISIBLE);
      localTextView.setText(R.string.no_stores_text);
    }
    else if ((this.owner.activity.results.size() >= 10) && (this.owner.activity.hasMore))
    {
      // Only 10 or more stores with hasMore keep pull loading on, for example 12 with hasMore;
      // every other case reaches the lines below and turns it off.
      this.owner.activity.listView.setPullLoadEnabled(true);
      return;
    }
    this.owner.activity.listView.setPullLoadEnabled(false);
    this.owner.activity.listView.stopLoadMore();
  }
}
