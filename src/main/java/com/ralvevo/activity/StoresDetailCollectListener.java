/*
 * Toggles whether the shown store is in the user's collection when the collect button is tapped.
 * It reaches the detail activity through the populate task and its load thread, asks collectDao by
 * store id, then either removes or saves the store, shows a toast and flips the button label.
 */
package com.ralvevo.activity;

import android.view.View;
import android.widget.Toast;

import com.paichacha.R;

final class StoresDetailCollectListener
  implements View.OnClickListener
{
  final StoresDetailPopulateTask owner;

  StoresDetailCollectListener(StoresDetailPopulateTask paramStoresDetailPopulateTask)
  {
    this.owner = paramStoresDetailPopulateTask;
  }

  @Override
  public final void onClick(View paramView)
  {
    if (this.owner.owner.activity.collectDao.isCollected(this.owner.owner.activity.store.getId()))
    {
      this.owner.owner.activity.collectDao.removeCollected(this.owner.owner.activity.store.getId());
      Toast.makeText(this.owner.owner.activity, R.string.delete_collect_success, Toast.LENGTH_LONG).show();
      // The label names the next action, so after removal the button offers collect again.
      this.owner.owner.activity.collectButton.setText(R.string.collect);
      return;
    }
    this.owner.owner.activity.collectDao.saveCollected(this.owner.owner.activity.store);
    Toast.makeText(this.owner.owner.activity, R.string.collect_success, Toast.LENGTH_LONG).show();
    this.owner.owner.activity.collectButton.setText(R.string.delete);
  }
}
