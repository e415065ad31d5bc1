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
		if(renderer.holder.activity.recordDao.isCollectedGoods(renderer.holder.activity.city.getId())){
			renderer.holder.activity.recordDao.removeCollectedGoods(renderer.holder.activity.city.getId());
			Toast.makeText(renderer.holder.activity, R.string.delete_collect_success, Toast.LENGTH_LONG).show();
		    renderer.holder.activity.streetText.setText(R.string.collect);		    		
		}else{
			renderer.holder.activity.recordDao.addCollectedGoods(renderer.holder.activity.city);				    	
			Toast.makeText(renderer.holder.activity, R.string.collect_success, Toast.LENGTH_LONG).show();
			renderer.holder.activity.streetText.setText(R.string.delete);		
			
		}
		
	}
}
