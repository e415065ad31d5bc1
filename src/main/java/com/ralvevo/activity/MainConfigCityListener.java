/*
 * Opens ConfigActivity from MainActivity with isConfigCity set to true. This is the counterpart of
 * the setting button in MainClickListener, which sends false.
 */
package com.ralvevo.activity;

import android.content.Intent;
import android.view.View;

final class MainConfigCityListener implements View.OnClickListener {
    final MainActivity activity;

    MainConfigCityListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(activity,ConfigActivity.class);
        intent.putExtra("isConfigCity", true);
        activity.startActivity(intent);
    }
}
