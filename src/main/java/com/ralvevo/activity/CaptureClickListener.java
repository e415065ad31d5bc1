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
      intent.addFlags(0x4000000);
      activity.startActivity(intent);
      activity.captureHandler.postDelayed(new CaptureFinishRunnable(this), 500L);
      break;

    case R.id.switchMode:
      ViewfinderView viewfinderview = activity.viewfinderView;
      boolean flag = ViewfinderView.twoDimension;
      boolean flag1;
      if (!flag)
        flag1 = true;
      else
        flag1 = false;
      ViewfinderView.setTwoDimension(flag1);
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
      Intent intent1 = new Intent(activity, ManualSearchActivity.class);
      activity.startActivity(intent1);
      break;

    case R.id.glint:
      ScannerManager.getInstance().toggleGlint();
      if (ScannerManager.glintEnabled)
        activity.glintButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.glint_on));
      else
        activity.glintButton.setBackgroundDrawable(activity.getResources().getDrawable(

            R.drawable.glint_off));
      break;

    case R.id.search:
      if (CacheUtil.checkNetworkOrAlert(activity)) {
        Intent intent2 = new Intent(activity, GoodSearchActivity.class);
        activity.startActivity(intent2);
      }
      break;
    }
  }
}
