/*
 * Dispatches taps on the result screen's buttons by view id to the home, search or capture screen.
 */
package com.ralvevo.activity;

import android.content.Intent;
import android.view.View;

import com.paichacha.R;

final class GoodSearchResultClickListener implements View.OnClickListener {
	final GoodSearchResultActivity activity;

	GoodSearchResultClickListener(GoodSearchResultActivity goodSearchResultActivity) {
		activity = goodSearchResultActivity;
	}

	@Override
	public final void onClick(View view) {
		Intent intent;
		// Ids other than these three fall through and do nothing.
		switch (view.getId()) {
		case R.id.home:
			intent = new Intent(activity, MainActivity.class);
			// CLEAR_TOP returns to an existing MainActivity and drops the screens above it, and
			// the result activity is finished 500 ms later through its handler.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			activity.startActivity(intent);
			activity.handler.postDelayed(new GoodSearchResultFinishTask(this), 500);
		
			break;
		case R.id.search:			
			intent = new Intent(activity, GoodSearchActivity.class);
		    activity.startActivity(intent);
		    break;
		case R.id.scanning:
			intent = new Intent(activity, CaptureActivity.class);
			activity.startActivity(intent);
			break;	
		}
	}
}
