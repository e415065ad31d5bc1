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
						if (url.contains(":") && !url.contains("&")) {
							String urls[] = url.split(":");
							if (urls != null && urls.length == 2) {
								TextView url1 = new TextView(activity);
								TextView url2 = new TextView(activity);
								url1.setText(urls[0].substring(urls[0].indexOf("=")+1, urls[0].length())+":");
								url2.setText(urls[1].substring(urls[1].indexOf("=")+1, urls[1].length()));
								url1.setTextColor(activity.getResources().getColor(R.color.black));
								url2.setTextColor(activity.getResources().getColor(R.color.gray));
								LinearLayout layoutA = new LinearLayout(
										activity);
								ViewGroup.LayoutParams layoutPa = new ViewGroup.LayoutParams(
										ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
								layoutA.setOrientation(LinearLayout.HORIZONTAL);
								layoutA.setLayoutParams(layoutPa);
								layoutA.addView(url1);
								layoutA.addView(url2);
								activity.moreLayout.addView(layoutA);
								
							}
						} else if (url.contains(":") && url.contains("&")) {
							String urls[] = url.split("&");
							if (urls != null && urls.length > 0) {
								for (int j = 0; j < urls.length; j++) {
									String urlsV[] = urls[j].split(":");
									if (urlsV != null && urlsV.length == 2) {
										TextView url1 = new TextView(activity);
										TextView url2 = new TextView(activity);
										url1.setText(urlsV[0].substring(urlsV[0].indexOf("=")+1, urlsV[0].length())+":");
										url2.setText(urlsV[1].substring(urlsV[1].indexOf("=")+1, urlsV[1].length()));
										url1.setTextColor(activity.getResources().getColor(R.color.black));
										url2.setTextColor(activity.getResources().getColor(R.color.gray));
										LinearLayout layoutA = new LinearLayout(
												activity);
										ViewGroup.LayoutParams layoutPa = new ViewGroup.LayoutParams(
												ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
										layoutA.setOrientation(LinearLayout.HORIZONTAL);
										layoutA.setLayoutParams(layoutPa);
										layoutA.addView(url1);
										layoutA.addView(url2);
										activity.moreLayout.addView(layoutA);
										
									}
								}
							}
						} else if(url.contains("pics")&&url.contains("=")){
							
								String urls[] = url.split("=");
								if (urls != null && urls.length >= 2) {
									ImageView url1 = new ImageView(activity);
									ScanGoodDetailActivity.showImage(activity, url1, urls[1]);
									ViewGroup.LayoutParams layoutPa = new ViewGroup.LayoutParams(200,180);
									url1.setLayoutParams(layoutPa);
									activity.moreLayout.addView(url1);
								}
								
							
						}
					}
					TextView borderText = new TextView(activity.context);
					activity.moreLayout.addView(borderText);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			default:
				break;
		}

		super.handleMessage(msg);
	}
}
