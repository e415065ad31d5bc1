/*
 * Fetches page 1 of search results on a background thread and parses it into the activity's
 * results. When exactly one result comes back it jumps straight to a detail screen; otherwise it
 * posts SearchResultUpdateTask to show the list.
 */
package com.ralvevo.activity;

import android.content.Intent;

import com.ralvevo.model.GoodItem;
import com.ralvevo.net.ApiClient;

import java.io.IOException;

final class GoodSearchResultLoader extends Thread {
	final GoodSearchResultActivity activity;

	GoodSearchResultLoader(GoodSearchResultActivity resultActivity) {
		activity = resultActivity;
	}

	@Override
	public final void run() {
		// The raw response is kept on the activity so the update task can tell a failed request, a
		// null response, from a search with no matches.
		activity.responseText = ApiClient.fetchProductPage(activity.searchType,activity.searchText, 1);
		try {
			activity.results = activity.parseResults(activity.responseText);
			// a single hit opens its page directly
			if (activity.results != null && activity.results.size() == 1) {
				GoodItem pdata = (GoodItem) activity.results.get(0);
				String query = pdata.getQuery();
				// A missing query, or the literal text "null", opens the text-only result screen
				// in mode 3; otherwise the good detail screen opens with query, parm and text.
				if("null".equals(query) || query==null){
					Intent intent = new Intent(activity,ResultCActivity.class);
					intent.putExtra("show_text", pdata.getText());
					intent.putExtra("mode", 3);
					activity.startActivity(intent);
					activity.handler.post(new ResultCloseTask(this));
					
				}else{
					Intent intent = new Intent(activity,GoodDetailActivity.class);
					intent.putExtra("query", pdata.getQuery());
					intent.putExtra("parm", pdata.getParam());
					intent.putExtra("text", pdata.getText());
					activity.startActivity(intent);
					activity.handler.post(new GoodDetailCloseTask(this));
					
				}
				// The return skips the list update. If parsing throws, results keeps its previous
				// value and the list is still updated below.
				return;
			}
		} catch (RuntimeException e) {			
			e.printStackTrace();
		}catch (Exception e) {			
			e.printStackTrace();
		}
		activity.handler.post(new SearchResultUpdateTask(this));
		
	}
}
