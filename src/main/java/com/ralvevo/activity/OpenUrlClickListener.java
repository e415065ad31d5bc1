/*
 * Click listener that URL-decodes a stored address as UTF-8 and opens the result with an
 * ACTION_VIEW intent started from ScanGoodDetailActivity.
 */
package com.ralvevo.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

final class OpenUrlClickListener implements View.OnClickListener {
	final ScanGoodDetailActivity activity;
	private final String url;
	
	OpenUrlClickListener(final ScanGoodDetailActivity activity, final String url) {
		this.activity = activity;
		this.url = url;
	}
	
	@Override
	public final void onClick(View view) {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		Uri uri = null;
		try {
			// Decoding turns percent-escapes such as %3A back into ':' before parsing. UTF-8 is
			// always supported by Java, so the catch branch is not expected to run.
			uri = Uri.parse(URLDecoder.decode(this.url, "utf-8"));
			
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// If decoding threw, uri stays null and the intent carries no data.
		intent.setData(uri);
		activity.startActivity(intent);
	}
}
