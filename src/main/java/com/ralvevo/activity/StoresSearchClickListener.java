/*
 * Handles every button on the store search screen by view id. Home, search and scanning navigate
 * like the other header listeners, with home also scheduling StoresSearchFinishTask 500 ms later.
 * The search button needs a network connection, then reads the input box into activity.searchText
 * and opens StoresSearchResultActivity with it as the "searchText" extra.
 */
package com.ralvevo.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.ralvevo.net.CacheUtil;
import com.paichacha.R;

final class StoresSearchClickListener
  implements View.OnClickListener
{
  final StoresSearchActivity activity;

  StoresSearchClickListener(StoresSearchActivity paramStoresSearchActivity)
  {
    this.activity = paramStoresSearchActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    Intent localIntent;
    switch (paramView.getId())
    {
    case R.id.home:
      localIntent = new Intent(this.activity, MainActivity.class);
      localIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      this.activity.startActivity(localIntent);
      this.activity.handler.postDelayed(new StoresSearchFinishTask(this), 500L);
      break;
    case R.id.search:
      localIntent = new Intent(this.activity, GoodSearchActivity.class);
      this.activity.startActivity(localIntent);
      break;
    case R.id.scanning:
      localIntent = new Intent(this.activity, CaptureActivity.class);
      this.activity.startActivity(localIntent);
      break;
    case R.id.search_button:
      // Without network only the toast is shown; the input is not even read.
      if (!CacheUtil.isNetworkAvailable(this.activity))
      {
        Toast.makeText(this.activity, R.string.no_netword, Toast.LENGTH_LONG).show();
        break;
      }
      this.activity.searchText = this.activity.searchInput.getText().toString();
      // An empty query only gets a reminder toast; a non-empty one opens the results and also
      // hides the soft keyboard from the input's window.
      if ((this.activity.searchText != null) && (!"".equals(this.activity.searchText)))
      {
        Intent localIntent1 = new Intent(this.activity, StoresSearchResultActivity.class);
        localIntent1.putExtra("searchText", this.activity.searchText);
        this.activity.startActivity(localIntent1);
        ((InputMethodManager)this.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.activity.searchInput.getWindowToken(), 0);
        break;
      }
      Toast.makeText(this.activity, "亲，请输入搜索内容!", Toast.LENGTH_LONG).show();
      break;
    default:
      break;
    }
  }
}
