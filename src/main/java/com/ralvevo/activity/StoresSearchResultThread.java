/*
 * Runs the first store search for the result screen in the background. When exactly one store
 * comes back it opens StoresDetailActivity for it and posts StoresSearchResultDismissTask instead
 * of showing a list; in every other case, including no results, many results or a thrown
 * exception, it posts StoresSearchResultUpdateTask to show the list.
 */
package com.ralvevo.activity;

import android.content.Intent;

import com.ralvevo.model.AppConfig;
import com.ralvevo.model.StoreItem;

final class StoresSearchResultThread extends Thread
{
  final StoresSearchResultActivity activity;

  StoresSearchResultThread(StoresSearchResultActivity paramStoresSearchResultActivity)
  {
    this.activity = paramStoresSearchResultActivity;
  }

  @Override
  public final void run()
  {
    try
    {
      this.activity.results = this.activity.searchStores(this.activity.searchText, AppConfig.storeSearchType, this.activity.searchText, this.activity.page);
      // a single match opens the store directly
      if ((this.activity.results != null) && (this.activity.results.size() == 1))
      {
        StoreItem localStoreItem = (StoreItem)this.activity.results.get(0);
        Intent localIntent = new Intent(this.activity, StoresDetailActivity.class);
        localIntent.putExtra("query", localStoreItem.getQuery());
        localIntent.putExtra("parm", localStoreItem.getParam());
        localIntent.putExtra("text", localStoreItem.getText());
        this.activity.startActivity(localIntent);
        this.activity.handler.post(new StoresSearchResultDismissTask(this));
        // Returning here skips the update task, so the list is not filled for a single match.
        return;
      }
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    this.activity.handler.post(new StoresSearchResultUpdateTask(this));
  }
}
