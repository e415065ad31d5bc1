/*
 * Toggles whether the shown good is in the collected records. It removes the good if already
 * collected and adds it otherwise, then shows a toast and swaps the label between delete and
 * collect.
 */
package com.ralvevo.activity;

import android.view.View;
import android.widget.Toast;

import com.paichacha.R;

final class ShareClickListener implements View.OnClickListener {
	final GoodDetailRenderer renderer;
	
	ShareClickListener(GoodDetailRenderer goodDetailRenderer) {
		renderer = goodDetailRenderer;
	}

	@Override
	public final void onClick(View view) {
		// The state is read fresh from recordDao on each click, so the label follows what is
		// stored rather than a local flag.
		if(renderer.holder.activity.recordDao.isCollectedGoods(renderer.holder.activity.good.getId())){
			renderer.holder.activity.recordDao.removeCollectedGoods(renderer.holder.activity.good.getId());
			Toast.makeText(renderer.holder.activity, R.string.delete_collect_success, Toast.LENGTH_LONG).show();
		    renderer.holder.activity.collectText.setText(R.string.collect);		    		
		}else{
			renderer.holder.activity.recordDao.addCollectedGoods(renderer.holder.activity.good);				    	
			Toast.makeText(renderer.holder.activity, R.string.collect_success, Toast.LENGTH_LONG).show();
			renderer.holder.activity.collectText.setText(R.string.delete);		
			
		}
		
	}
}
