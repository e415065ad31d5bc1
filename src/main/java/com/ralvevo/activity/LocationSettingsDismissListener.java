/*
 * Saves the user's location choice when the location dialog closes. If location was allowed, the
 * flag is saved as true and, when no fix has been obtained yet, the system location settings
 * screen opens; otherwise the flag is saved as false, the activity's dialog is dismissed and
 * dialog 1 is shown.
 */
package com.ralvevo.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.Settings;

import com.ralvevo.model.AppConfig;

final class LocationSettingsDismissListener implements
		DialogInterface.OnDismissListener {
	final StartAppActivity activity;
	LocationSettingsDismissListener(StartAppActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
		SharedPreferences sp = activity.getSharedPreferences(
				AppConfig.prefsName, Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = null;
		// 针对定位
		if (activity.locationAllowed) {
			if (!activity.locationOk) {
				// 未获取到坐标信息，提示用户手动设置
				activity.startActivity(new Intent(
						Settings.ACTION_LOCATION_SOURCE_SETTINGS));
			}
			// 更新状态信息
			editor = sp.edit();
			editor.putBoolean("isAllowPostion", true);
			editor.commit();
		} else {
			// 更新状态信息
			editor = sp.edit();
			editor.putBoolean("isAllowPostion", false);
			editor.commit();

			activity.dialog.dismiss();
			activity.showDialog(1);
		}
	}
}
