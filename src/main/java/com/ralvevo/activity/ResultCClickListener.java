/*
 * Handles clicks on the ResultCActivity screen by switching on the view id. The save-number button
 * opens dialog 2. The action button calls, texts or opens a URL, depending on its current label.
 * Home, scan and search each start another activity. Going home also schedules a ResultCFinisher,
 * so this activity closes half a second after MainActivity starts.
 */
package com.ralvevo.activity;

import android.content.Intent;
import android.view.View;

import com.paichacha.R;
import com.pc.util.AppInfoHelper;
import com.pc.util.SmsSender;

final class ResultCClickListener implements View.OnClickListener {
    final ResultCActivity activity;

    ResultCClickListener(ResultCActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent new_intent = null;
        switch (v.getId()) {
            case R.id.result_c_btn_savephonenumber:
                activity.showDialog(2);
                break;
            case R.id.result_c_btn_gourl_or_callphone:
                String label = activity.actionButton.getText().toString();
                // The action is chosen by comparing the visible label with string resources. A
                // label matching none of the three does nothing. showText serves as the phone
                // number, the SMS recipient or the URL.
                if (label.equals(activity.loadString(R.string.str_txt_result_c_btn_callphone))) {
                    new AppInfoHelper(
                            activity.context).callPhone(activity.showText);
                } else if (label.equals(activity.loadString(R.string.str_txt_result_c_btn_sms))) {
                    SmsSender sender = new SmsSender(
                            activity.context);
                    sender.sendSms(activity.showText, activity.smsContent);
                } else if (label.equals(activity.loadString(R.string.str_txt_result_c_content_label_url_go))) {
                    ResultCActivity.startUrl(activity, activity.showText);
                }
                break;
            case R.id.home:
                new_intent = new Intent(
                        activity, MainActivity.class);
                // CLEAR_TOP brings an existing MainActivity forward and finishes the activities
                // above it in the task.
                new_intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(new_intent);
                // The finish is posted 500 ms later on the activity's handler rather than called
                // straight after startActivity.
                activity.handler.postDelayed(new ResultCFinisher(this), 500);
                break;
            case R.id.scanning:
                new_intent = new Intent(activity,CaptureActivity.class);
                activity.startActivity(new_intent);
                break;
            case R.id.search:
                new_intent = new Intent(activity,GoodSearchActivity.class);
                activity.startActivity(new_intent);
                break;
        }
    }
}
