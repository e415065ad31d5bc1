/*
 * Handles messages for the goods-detail screen. Message 1 just closes the loading dialog. Message
 * 2 closes it and then builds the extra detail section from the activity's contentItems JSON
 * array, adding a grey title for each item, followed by key/value rows or an image parsed from the
 * item's param string. A JSON error ends the loop and keeps the views added so far.
 */
package com.ralvevo.activity;

import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.paichacha.R;

import org.json.JSONException;

final class ScanGoodDetailHandler extends Handler {
	final ScanGoodDetailActivity activity;
	ScanGoodDetailHandler(ScanGoodDetailActivity scanActivity) {
		activity = scanActivity;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
			case 1:
				if (activity.loadingDialog != null
						&& activity.loadingDialog.isShowing()) {
					activity.loadingDialog.dismiss();
				}
				
				break;
			case 2:
				if (activity.loadingDialog != null
						&& activity.loadingDialog.isShowing()) {
					activity.loadingDialog.dismiss();
				}
				
				try {
					// contentItem is an activity field that is overwritten on each pass, so
					// afterwards it holds the last item read.
					for (int i = 0; i < activity.contentItems.length(); i++) {
						
						TextView title = new TextView(activity);
						activity.contentItem = activity.contentItems
								.getJSONObject(i);
						title.setText(activity.contentItem.getString("text"));
						
						title.setBackgroundResource(R.color.x32_title_txt);
						title.setLayoutParams(new ViewGroup.LayoutParams(
								ViewGroup.LayoutParams.FILL_PARENT,
								ViewGroup.LayoutParams.WRAP_CONTENT));
						title.setTextColor(activity.getResources().getColor(R.color.gray));
						title.setTextSize(18f);
						activity.moreLayout.addView(title);
						String url = activity.contentItem.getString("param");
						// A single pair such as "a=Name:b=Value" splits on the colon, and each
						// part keeps only the text after its first '=', giving key "Name:" and
						// value "Value". A part with no '=' is kept whole because indexOf returns
						// -1. A split that does not give exactly two parts adds no row.
						if (url.contains(":") && !url.contains("&")) {
							String urls[] = url.split(":");
							if (urls != null && urls.length == 2) {
								TextView keyText = new TextView(activity);
								TextView valueText = new TextView(activity);
								keyText.setText(urls[0].substring(urls[0].indexOf("=")+1, urls[0].length())+":");
								valueText.setText(urls[1].substring(urls[1].indexOf("=")+1, urls[1].length()));
								keyText.setTextColor(activity.getResources().getColor(R.color.black));
								valueText.setTextColor(activity.getResources().getColor(R.color.gray));
								LinearLayout row = new LinearLayout(
										activity);
								ViewGroup.LayoutParams rowParams = new ViewGroup.LayoutParams(
										ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
								row.setOrientation(LinearLayout.HORIZONTAL);
								row.setLayoutParams(rowParams);
								row.addView(keyText);
								row.addView(valueText);
								activity.moreLayout.addView(row);
								
							}
						} else if (url.contains(":") && url.contains("&")) {
							// Several pairs joined by '&' are each handled like the single case;
							// for example, "k=A:B&k=C:D" gives rows "A:" "B" and "C:" "D", and a
							// pair that does not split into exactly two parts is skipped.
							String urls[] = url.split("&");
							if (urls != null && urls.length > 0) {
								for (int j = 0; j < urls.length; j++) {
									String keyValue[] = urls[j].split(":");
									if (keyValue != null && keyValue.length == 2) {
										TextView keyText = new TextView(activity);
										TextView valueText = new TextView(activity);
										keyText.setText(keyValue[0].substring(keyValue[0].indexOf("=")+1, keyValue[0].length())+":");
										valueText.setText(keyValue[1].substring(keyValue[1].indexOf("=")+1, keyValue[1].length()));
										keyText.setTextColor(activity.getResources().getColor(R.color.black));
										valueText.setTextColor(activity.getResources().getColor(R.color.gray));
										LinearLayout row = new LinearLayout(
												activity);
										ViewGroup.LayoutParams rowParams = new ViewGroup.LayoutParams(
												ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
										row.setOrientation(LinearLayout.HORIZONTAL);
										row.setLayoutParams(rowParams);
										row.addView(keyText);
										row.addView(valueText);
										activity.moreLayout.addView(row);
										
									}
								}
							}
						} else if(url.contains("pics")&&url.contains("=")){
							
								String urls[] = url.split("=");
								if (urls != null && urls.length >= 2) {
									ImageView image = new ImageView(activity);
									ScanGoodDetailActivity.showImage(activity, image, urls[1]);
									ViewGroup.LayoutParams imageParams = new ViewGroup.LayoutParams(200,180);
									image.setLayoutParams(imageParams);
									activity.moreLayout.addView(image);
								}
								
							
						}
					}
					// An empty TextView closes the section; it is not added if a JSON error was
					// thrown.
					TextView borderText = new TextView(activity.context);
					activity.moreLayout.addView(borderText);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			default:
				break;
		}

		// The base handler runs for every message, after either branch.
		super.handleMessage(msg);
	}
}
