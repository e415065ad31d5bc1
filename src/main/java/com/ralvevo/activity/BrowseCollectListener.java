/*
 * Click handler that opens the collect screen from the browse screen and closes the browse screen
 * behind it.
 */
package com.ralvevo.activity;

import android.content.Intent;
import android.view.View;

import com.paichacha.R;

final class BrowseCollectListener
  implements View.OnClickListener
{
  final BrowseActiviy activity;

  BrowseCollectListener(BrowseActiviy paramBrowseActiviy)
  {
    this.activity = paramBrowseActiviy;
  }

  @Override
  public final void onClick(View paramView)
  {
    Intent localIntent = new Intent(this.activity, CollectActiviy.class);
    this.activity.startActivity(localIntent);
    // Called right after startActivity so that the slide-in-from-the-right animation applies to
    // this screen switch.
    this.activity.overridePendingTransition(R.anim.in_right2left, R.anim.out_right2left);
    this.activity.finish();
  }
}
