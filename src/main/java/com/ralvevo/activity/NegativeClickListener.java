/*
 * Clears the activity's locationAllowed flag on click, so the location dismiss listener then saves
 * the choice as false.
 */
package com.ralvevo.activity;

import android.content.DialogInterface;

final class NegativeClickListener implements DialogInterface.OnClickListener {
	final StartAppActivity activity;
	NegativeClickListener (StartAppActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.locationAllowed = false;
	}
	
}
