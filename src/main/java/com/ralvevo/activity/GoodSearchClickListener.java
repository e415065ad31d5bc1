/*
 * Handles the search screen's buttons by view id: home goes back to the main screen, search opens
 * the result screen for the typed text, and scanning opens the capture screen.
 */
package com.ralvevo.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.paichacha.R;
import com.ralvevo.net.CacheUtil;

final class GoodSearchClickListener implements View.OnClickListener {
	final GoodSearchActivity searchActivity;

	GoodSearchClickListener(GoodSearchActivity searchActivity) {
		this.searchActivity = searchActivity;
	}

	@Override
	public final void onClick(View view) {
		Intent intent;
		InputMethodManager imm;
		switch (view.getId()) {
		case R.id.home:
			intent = new Intent(searchActivity, MainActivity.class);
			// CLEAR_TOP brings an existing main screen to the top and clears the screens above it;
			// GoodSearchFinishTask is then posted to run 500 ms later.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			searchActivity.startActivity(intent);
			searchActivity.handler.postDelayed(new GoodSearchFinishTask(this), 500);
			break;
		case R.id.search_button:
			// Without a network a toast is shown and no screen is started.
			if(!CacheUtil.isNetworkAvailable(searchActivity)){
				Toast.makeText(searchActivity,R.string.no_netword, Toast.LENGTH_LONG).show();
			}else{
				String search = searchActivity.searchInput.getText().toString();
				// Empty input only shows a toast asking for search text.
				if(search != null && !"".equals(search)){
					intent = new Intent(searchActivity,GoodSearchResultActivity.class);
					// Search type 0 and the typed text travel as extras to the result screen.
					intent.putExtra("search_type", 0);
					intent.putExtra("searchText", search);
		
					// The soft keyboard is hidden before the result screen starts.
					imm = (InputMethodManager) searchActivity.getSystemService(Context.INPUT_METHOD_SERVICE);  
				    imm.hideSoftInputFromWindow(searchActivity.searchInput.getWindowToken(), 0);  
					searchActivity.startActivity(intent);							
				}else{
					Toast.makeText(searchActivity, "亲，请输入搜索内容!", Toast.LENGTH_LONG).show();
				}	
			}					
			break;
		case R.id.scanning: {
				 intent = new Intent(searchActivity, CaptureActivity.class);
				 searchActivity.startActivity(intent);
			}
			break;
		}
	}
}
