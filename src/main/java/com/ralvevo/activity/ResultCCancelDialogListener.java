/*
 * Dialog button listener that, for any button, calls ResultCActivity.setDialogShowing with the
 * clicked dialog and true. The save-contact listener makes the same call after valid input.
 */
package com.ralvevo.activity;

import android.content.DialogInterface;

final class ResultCCancelDialogListener implements DialogInterface.OnClickListener {
    final ResultCActivity activity;

    ResultCCancelDialogListener(ResultCActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ResultCActivity.setDialogShowing(dialog, true);
    }
}
