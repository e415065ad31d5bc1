/*
 * Handles clicks on HelpActivity's help screen, choosing an action by the clicked view's id. The
 * four question headers toggle their answer views, the website row may open a confirmation dialog,
 * and the phone row dials a number taken from string resources.
 */
package com.pc.ui;

import android.app.AlertDialog;
import android.view.View;

import com.ralvevo.net.CacheUtil;
import com.paichacha.R;
import com.pc.util.AppInfoHelper;

final class HelpClickListener implements View.OnClickListener {
	/**
	 * Source of the answer views, the context and the resources; every branch reads from it.
	 */
	final HelpActivity activity;

	HelpClickListener(HelpActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		switch (view.getId()) {
		// Each toggle branch treats only VISIBLE as shown, so any other state, INVISIBLE included,
		// becomes VISIBLE; hiding uses GONE, so the answer's space in the layout collapses as
		// well.
		case R.id.pchelp_why_scan:
			if (activity.scanInnerLayout.getVisibility() == View.VISIBLE) {
				activity.scanInnerLayout.setVisibility(View.GONE);
			} else {
				activity.scanInnerLayout.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.pchelp_why_card:
			if (activity.cardInnerText.getVisibility() == View.VISIBLE) {
				activity.cardInnerText.setVisibility(View.GONE);
			} else {
				activity.cardInnerText.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.pchelp_why_search_result:
			if (activity.searchResultInnerText.getVisibility() == View.VISIBLE) {
				activity.searchResultInnerText.setVisibility(View.GONE);
			} else {
				activity.searchResultInnerText.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.pchelp_why_language:
			if (activity.languageInnerText.getVisibility() == View.VISIBLE) {
				activity.languageInnerText.setVisibility(View.GONE);
			} else {
				activity.languageInnerText.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.pchelp_layout_in_url:
			// The dialog appears only when checkNetworkOrAlert returns true. Its confirm button
			// hands off to NetworkSettingsListener, and cancel passes a null listener, so that
			// button just dismisses the dialog.
			if (CacheUtil.checkNetworkOrAlert(activity.context)) {
				new AlertDialog.Builder(activity.context)
						.setTitle(R.string.view_service)
						.setMessage(activity.getResources().getString(R.string.str_txt_accesstothenetwork_prompt))
						.setPositiveButton(R.string.exit_confirm,
								new NetworkSettingsListener(activity))
						.setNegativeButton(R.string.exit_cancel, null).show();
			}
			break;
		case R.id.pchelp_layout_in_phone:
			new AppInfoHelper(activity.context).dial(activity.getResources().getString(
					R.string.str_txt_help_about_us_inner_phone_cnj));
			break;
		// Clicks on views with ids not listed above are ignored.
		default:
			break;
		}
	}
}
