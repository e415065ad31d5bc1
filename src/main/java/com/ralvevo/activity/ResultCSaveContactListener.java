/*
 * Dialog button handler that reads the name and phone fields. Only when both are non-empty does it
 * pass true to ResultCActivity.setDialogShowing and save the contact through AppInfoHelper.
 */
package com.ralvevo.activity;

import android.content.DialogInterface;
import android.widget.Toast;

import com.pc.util.AppInfoHelper;
import com.pc.util.StringUtil;

final class ResultCSaveContactListener implements DialogInterface.OnClickListener {
    final ResultCActivity activity;

    ResultCSaveContactListener(ResultCActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String name = activity.nameEdit.getText().toString();
        String phone = activity.phoneEdit.getText().toString();
        if (StringUtil.isEmpty(name)
                || StringUtil.isEmpty(phone)) {
            Toast.makeText(activity.context, "亲，请填写完整!",
                    Toast.LENGTH_LONG).show();
            // If either field is empty, it shows a toast, passes false instead of true and returns
            // before saving. For example, a name with a blank phone saves nothing.
            ResultCActivity.setDialogShowing(dialog, false);
            return;
        }
        ResultCActivity.setDialogShowing(dialog, true);
        new AppInfoHelper(activity.context).saveContact(name,
                phone);
    }
}
