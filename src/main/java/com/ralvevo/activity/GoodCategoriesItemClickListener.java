/*
 * Handles a tap on a goods category row: the category code held in the row's code text view
 * becomes the activity's search text and the search result screen is opened.
 */
package com.ralvevo.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.paichacha.R;

/**
 * 商品品类事件
 * 
 **/
final class GoodCategoriesItemClickListener implements
		AdapterView.OnItemClickListener {
	final GoodCategoriesActivity activity;

	GoodCategoriesItemClickListener(GoodCategoriesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View convertView,
			int position, long id) {

		View rowView = convertView; // 行视图
		// The view passed in is the tapped row; when it is null a fresh row layout is inflated so
		// the lookup below has a view to search.
		if (rowView == null) {
			rowView = activity.inflater.inflate(
					R.layout.pc_goodcategoriesadapter, null);
		}
		// 获取对应的商品品类编码
		TextView txtCode = (TextView) rowView
				.findViewById(R.id.pc_goodcategoriesadapter_ly_txt_code);
		String curCode = txtCode.getText().toString();
		activity.searchText = curCode;
		GoodCategoriesActivity.openSearchResult(activity);
	}

}
