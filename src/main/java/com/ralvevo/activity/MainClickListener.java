/*
 * Dispatches clicks on MainActivity's buttons by view id to the capture, store search, goods
 * search, BrowseActiviy, GoodCategoriesActivity, ConfigActivity and NFCardActivity screens. The
 * store search, goods search, feilei and bottom search entries first call
 * CacheUtil.checkNetworkOrAlert and start their screen only when it returns true. The other
 * entries start their screen at once. The top and bottom scanning buttons both open
 * CaptureActivity.
 */
package com.ralvevo.activity;

import android.content.Intent;
import android.view.View;

import com.paichacha.R;
import com.ralvevo.net.CacheUtil;

final class MainClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Ids not listed fall through the switch, and the click does nothing.
        switch (v.getId()) {
            case R.id.scanning:
                Intent scan = new Intent(activity,CaptureActivity.class);
                activity.startActivity(scan);
                break;
            case R.id.shop_search:
                // When the check returns false, no screen is started and the user stays on
                // MainActivity.
                if (CacheUtil.checkNetworkOrAlert(activity)) {
                    Intent stores = new Intent(activity,StoresSearchActivity.class);
                    activity.startActivity(stores);
                }
                break;
            case R.id.good_search:
                if (CacheUtil.checkNetworkOrAlert(activity)) {
                    Intent good_intent = new Intent(activity,GoodSearchActivity.class);
                    activity.startActivity(good_intent);
                }
                break;
            case R.id.history:
                Intent history = new Intent(activity,BrowseActiviy.class);
                activity.startActivity(history);
                break;
            case R.id.feilei:
               if (CacheUtil.checkNetworkOrAlert(activity)){
                Intent cate = new Intent(activity,GoodCategoriesActivity.class);
                activity.startActivity(cate);
               }
                break;
            case R.id.setting:
                Intent intent = new Intent(activity,ConfigActivity.class);
                // MainConfigCityListener opens the same ConfigActivity with this extra set to
                // true, so the flag tells ConfigActivity which button opened it.
                intent.putExtra("isConfigCity", false);
                activity.startActivity(intent);
                break;
            case R.id.bottom_scanning:
                Intent bottom_scan = new Intent(activity,CaptureActivity.class);
                activity.startActivity(bottom_scan);
                break;
            case R.id.bottom_search:
                if (CacheUtil.checkNetworkOrAlert(activity)){
                    Intent b_search = new Intent(activity,GoodSearchActivity.class);
                    activity.startActivity(b_search);
                }
                break;
            // The NFC entry skips the network check that the search entries use.
            case R.id.nfc:
                        Intent nfc = new Intent(activity,NFCardActivity.class);
                        activity.startActivity(nfc);
                        break;
        }
    }
}
