/*
 * Dialog click handler that, whatever button was pressed, starts a call to the stored number
 * through the stored context.
 */
package com.ralvevo.net;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class CallClickListener implements DialogInterface.OnClickListener {

    private final String phone;
    private final Context context;

    CallClickListener(String phone, Context context) {
        this.phone = phone;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // ACTION_CALL places the call directly instead of opening the dialer, so the app needs the
        // CALL_PHONE permission.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
        context.startActivity(intent);
    }

}
