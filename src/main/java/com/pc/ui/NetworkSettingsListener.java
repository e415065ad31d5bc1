/*
 * Button handler for the help screen's dialog. It ignores which button was pressed and opens
 * ApiClient.baseUrl in an external viewer through an ACTION_VIEW intent.
 */
package com.pc.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.ralvevo.net.ApiClient;

/**
 * 确认访问网络后，打开服务网站
 */
final class NetworkSettingsListener implements DialogInterface.OnClickListener {
	final HelpActivity activity;

	NetworkSettingsListener(HelpActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ApiClient.baseUrl)));
	}
}
