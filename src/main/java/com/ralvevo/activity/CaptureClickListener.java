/*
 * Routes taps on the scanning screen's buttons to their actions. These go home, switch between
 * one- and two-dimension scan modes, toggle the glint, open manual entry, and open goods search
 * only after a network check. Scan mode and glint state are static fields, and each button's
 * background is chosen from them.
 */
package com.ralvevo.activity;

import android.content.Intent;
import android.view.View;

import com.ralvevo.camera.ScannerManager;
import com.ralvevo.net.CacheUtil;
import com.ralvevo.view.ViewfinderView;
import com.paichacha.R;

final class CaptureClickListener implements android.view.View.OnClickListener {
  final CaptureActivity activity;

  CaptureClickListener(CaptureActivity captureactivity) {
    activity = captureactivity;
  }

  public final void onClick(View view) {
    switch (view.getId()) {
    default:
      break;

    case R.id.home:
      Intent intent = new Intent(activity, MainActivity.class);
      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      activity.startActivity(intent);
      // CaptureFinishRunnable is posted on the capture handler to run 500 ms after MainActivity
      // has been started.
      activity.captureHandler.postDelayed(new CaptureFinishRunnable(this), 500L);
      break;

    case R.id.switchMode:
      // The static mode flag is flipped before the preview restarts and the viewfinder refreshes,
      // and the background below is picked from its new value.
      ViewfinderView.setTwoDimension(!ViewfinderView.twoDimension);
      ScannerManager.getInstance().restartPreview();
      activity.viewfinderView.refresh();
      if (ViewfinderView.twoDimension)
        activity.switchModeButton.setBackgroundDrawable(activity.getResources().getDrawable(

            R.drawable.two_dimension_button));
      else
        activity.switchModeButton.setBackgroundDrawable(activity.getResources().getDrawable(

            R.drawable.one_dimension_button));
      break;

    case R.id.manual:
      Intent manualIntent = new Intent(activity, ManualSearchActivity.class);
      activity.startActivity(manualIntent);
      break;

    case R.id.glint:
      ScannerManager.getInstance().toggleGlint();
      // glintEnabled is read after toggleGlint, so the drawable matches the state just set.
      if (ScannerManager.glintEnabled)
        activity.glintButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.glint_on));
      else
        activity.glintButton.setBackgroundDrawable(activity.getResources().getDrawable(

            R.drawable.glint_off));
      break;

    case R.id.search:
      // The search screen opens only when checkNetworkOrAlert returns true; otherwise this tap
      // starts nothing.
      if (CacheUtil.checkNetworkOrAlert(activity)) {
        Intent searchIntent = new Intent(activity, GoodSearchActivity.class);
        activity.startActivity(searchIntent);
      }
      break;
    }
  }
}
