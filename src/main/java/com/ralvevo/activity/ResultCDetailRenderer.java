/*
 * Renders the text of an AttachedInfo as key/value rows inside the linText layout of the
 * SearchThread's activity. It dismisses a showing progress dialog and sets the header text. It
 * then normalises the text, splits it with CacheUtil.splitPipe and inflates one text_key_value row
 * per entry that contains a colon. Values accepted as phone numbers are coloured and get a
 * ResultCValueClickListener.
 */
package com.ralvevo.activity;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvevo.model.AttachedInfo;
import com.ralvevo.net.CacheUtil;
import com.ralvevo.net.Validator;
import com.paichacha.R;

final class ResultCDetailRenderer implements Runnable {
    final SearchThread outer;
    private final AttachedInfo info;

    ResultCDetailRenderer(SearchThread outer, AttachedInfo info) {
        this.outer = outer;
        this.info = info;
    }

    @Override
    public final void run() {
        // The null check covers the case where no dialog was ever created, and isShowing avoids
        // dismissing one twice.
        if (outer.activity.progressDialog != null
                && outer.activity.progressDialog.isShowing()) {
            outer.activity.progressDialog.dismiss();
        }
        outer.activity.contentHead.setText(R.string.ele_bill_text);
        // Carriage returns are dropped, each newline is doubled and full-width colons become ASCII
        // ones so the split below finds the key. For example, "Name：A\r\n" becomes "Name:A\n\n".
        String des = info.getText()
                .replaceAll("\r", "").replaceAll(
                        "\n", "\n\n").replaceAll("：", ":");
        String[] contents = CacheUtil.splitPipe(des);
        // The max value from ResultCActivity.maxKeyLength over all entries fixes one key-column
        // width of (max + 1) * 18 dp for every row. For example, max = 4 gives 90 dp, so the
        // right-aligned keys line up.
        int max = ResultCActivity.maxKeyLength(contents);
        LinearLayout linText = (LinearLayout) outer.activity.findViewById(R.id.linText);
        TextView textView;
        for (int i = 0; i < contents.length; i++) {
            textView = new TextView(outer.activity);
            textView.setTextSize(20);

            // A limit of 2 splits only at the first colon, so a value such as "10:30" stays whole.
            // Entries with no colon give a single part and add no row.
            String[] onecontent = contents[i].split(":", 2);
            if (onecontent.length == 2) {
                LinearLayout.LayoutParams keyParams = new LinearLayout.LayoutParams(
                        outer.activity.dpToPx((max + 1) * 18), LinearLayout.LayoutParams.WRAP_CONTENT);

                View view = outer.activity.inflater.inflate(R.layout.text_key_value, null);

                TextView keyText = (TextView) view.findViewById(R.id.key);
                keyText.setTextColor(outer.activity.getResources().getColor(R.color.black));
                keyText.setTextSize(18);
                keyText.setGravity(Gravity.RIGHT);
                keyText.setLayoutParams(keyParams);
                // The full-width colon is put back for display, after the ASCII one was used for
                // splitting.
                keyText.setText(onecontent[0] + "：");

                TextView valueText = (TextView) view.findViewById(R.id.value);
                valueText.setTextColor(outer.activity.getResources().getColor(R.color.black));
                valueText.setTextSize(18);
                valueText.setText(onecontent[1]);
                // Only values that Validator.isPhoneNumber accepts get the bule colour and a click
                // listener. That listener receives this renderer and the key/value pair.
                if (Validator.isPhoneNumber(onecontent[1])) {
                    valueText.setTextColor(outer.activity.getResources().getColor(R.color.bule));
                    valueText.setOnClickListener(new ResultCValueClickListener(this,onecontent));
                }

                linText.addView(view);
            }
        }
    }

}
