package com.ralvevo.activity;

import android.view.View;

/**
 * 地图切换单击响应
 * 
 **/
final class ConfigThirdButtonListener implements View.OnClickListener {
	final ConfigActivity activity;

	ConfigThirdButtonListener(ConfigActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.updateMapSelection(activity.sogouMapName);
		activity.saveMapSelection(activity.sogouMapName);
	}

}
