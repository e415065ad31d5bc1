/*
 * Posted through the activity's uiHandler when goods info came back without a usable query; it
 * shows that info's text in place of the content pager and closes any showing progress dialog.
 */
package com.ralvevo.activity;

import android.view.View;
import android.widget.TextView;

import com.paichacha.R;

final class LoadErrorRunnable implements Runnable {
	final ScanGoodDetailTracebackThread loader;
	LoadErrorRunnable (ScanGoodDetailTracebackThread loader) {
		this.loader = loader;
	}
	@Override
	public final void run() {
		TextView textView = (TextView) loader.activity.findViewById(R.id.no_data);
		// goodInfo is non-null here because the loader posts this only after checking it.
		textView.setText(loader.activity.goodInfo.getText());
		textView.setVisibility(View.VISIBLE);
		loader.activity.contentPager.setVisibility(View.GONE);
		if (loader.activity.progressDialog != null && loader.activity.progressDialog.isShowing()) {
			loader.activity.progressDialog.dismiss();
		}
	}
}
