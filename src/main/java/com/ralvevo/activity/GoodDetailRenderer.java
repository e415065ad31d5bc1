/*
 * Builds the two pages of a product detail screen from a map of goods info plus the activity's
 * current good and store list. The first page carries the collect toggle, barcode, picture and
 * key/value rows parsed from the good's text; the second wraps the store list with its location
 * label, load-more and empty or failed states. Both pages go into activity.pages in that order,
 * the pager adapter is set to show page 0, and the progress dialog is dismissed last. It also
 * fills activity fields such as collectText, listView and storeAdapter, which the listeners it
 * creates read later.
 */
package com.ralvevo.activity;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvevo.activity.adapter.StoreListAdapter;
import com.ralvevo.net.CacheUtil;
import com.ralvevo.view.XListView;
import com.paichacha.R;
import com.pc.util.StringUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;

final class GoodDetailRenderer implements Runnable {
	
	/**
	 * Raw goods map; only the "barcode" and "pics" entries are read, each cast to String.
	 */
	private final HashMap goodInfo;
	/**
	 * holder.activity is the detail activity whose views and fields this renderer fills in.
	 */
	final LoadGoodDetailThread holder;

	GoodDetailRenderer(LoadGoodDetailThread thread, HashMap goodInfo) {
		holder = thread;
		this.goodInfo = goodInfo;
	}

	@Override
	public final void run() {
		View goodContent = holder.activity.inflater.inflate(R.layout.good_msg, null);
		holder.activity.headText=(TextView) goodContent.findViewById(R.id.stores);
		holder.activity.collectText=(TextView) goodContent.findViewById(R.id.collect);
		// The label starts from the stored state; ShareClickListener later flips the same label
		// with the same two string resources.
		if(holder.activity.recordDao.isCollectedGoods(holder.activity.good.getId())){
			holder.activity.collectText.setText(R.string.delete);					
		}else{
			holder.activity.collectText.setText(R.string.collect);	
		}
		holder.activity.collectText.setOnClickListener(new ShareClickListener(this));
		
		TextView barcode=(TextView) goodContent.findViewById(R.id.barcode);
		String barcodeText=(String) goodInfo.get("barcode");
		// Without this, a missing barcode would be appended as the text "null"; now the prefix is
		// shown alone.
		if(StringUtil.isEmpty(barcodeText)){
			barcodeText="";
		}
		barcode.setText(new StringBuilder(String.valueOf(holder.activity.getResources().getString(R.string.barcode_text))).append(barcodeText).toString());
		
		String pics=(String) goodInfo.get("pics");
		ImageView img=(ImageView) goodContent.findViewById(R.id.img);
		// The no-images drawable is set first, so it stays when pics is empty or decoding fails.
		img.setImageDrawable(holder.activity.getResources().getDrawable(R.drawable.no_images_product));
		if(pics!=null && !"".equals(pics)){
			try {
				// After decoding, one trailing pipe is dropped, e.g. "a.jpg|" becomes "a.jpg", and
				// the loading drawable shows until the image loader finishes.
				pics=URLDecoder.decode(pics,"utf-8");
				if(pics.endsWith("|")){
					pics=pics.substring(0,pics.length()-1);
				}
				img.setImageDrawable(holder.activity.getResources().getDrawable(R.drawable.loading_images));				
				holder.activity.imageLoader.load(pics, img,new ImageLoadListener(this));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
				
		LinearLayout linText=(LinearLayout) goodContent.findViewById(R.id.linText);
		// Carriage returns are dropped, each line feed is doubled, and full-width colons become
		// ASCII ':' so the split below finds both forms.
		String detailText=holder.activity.good.getText().replaceAll("\r", "");
		detailText=detailText.replaceAll("\n", "\n\n");
		detailText=detailText.replaceAll("：", ":");
		String[] contentArray=CacheUtil.splitPipe(detailText);
		// The longest key length sets the key column width for every row: (maxLength + 2) * 16 dp,
		// e.g. 4 gives 96 dp before dpToPx.
		int maxLength=GoodDetailActivity.maxKeyLength(contentArray);
		for(int i=0;i< contentArray.length;i++){
			TextView textView=new TextView(holder.activity);
			textView.setTextSize(20);
				String dt=contentArray[i];					
				String[] dts=dt.split(":");
				// A first entry without a colon becomes a heading: blue, size 20, placed in the
				// value view with 10 dp left padding.
				if(dts.length==1 && i==0){
					View view=holder.activity.inflater.inflate(R.layout.text_key_value, null);
					TextView key=(TextView) view.findViewById(R.id.value);
					key.setPadding(holder.activity.dpToPx(10), 0, 0, 0);
					key.setTextColor(holder.activity.getResources().getColor(R.color.bule));
					key.setTextSize(20);
					key.setText(dts[0]);
					
					linText.addView(view);	
				}else if(dts.length==1){
					LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(holder.activity.dpToPx((maxLength+2)*16), LinearLayout.LayoutParams.WRAP_CONTENT);
					View view=holder.activity.inflater.inflate(R.layout.text_key_value, null);
					TextView key=(TextView) view.findViewById(R.id.key);
					key.setTextColor(holder.activity.getResources().getColor(R.color.black));
					key.setTextSize(16);
					key.setGravity(Gravity.RIGHT);
					key.setLayoutParams(layoutParams);
					key.setText(new StringBuilder(String.valueOf(dts[0])).append("：").toString());
					
					TextView value=(TextView) view.findViewById(R.id.value);
					value.setTextColor(holder.activity.getResources().getColor(R.color.black));
					value.setTextSize(16);
					value.setText("");
					linText.addView(view);	
				}else if(dts.length==2){
					LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(holder.activity.dpToPx((maxLength+2)*16), LinearLayout.LayoutParams.WRAP_CONTENT);
					View view=holder.activity.inflater.inflate(R.layout.text_key_value, null);
					TextView key=(TextView) view.findViewById(R.id.key);
					key.setTextColor(holder.activity.getResources().getColor(R.color.black));
					key.setTextSize(16);
					key.setGravity(Gravity.RIGHT);
					key.setLayoutParams(layoutParams);
					key.setText(new StringBuilder(String.valueOf(dts[0])).append("：").toString());
					
					TextView value=(TextView) view.findViewById(R.id.value);
					value.setTextColor(holder.activity.getResources().getColor(R.color.black));
					value.setTextSize(16);
					value.setText(dts[1]);
					linText.addView(view);	
				}else if(dts.length>2){
					LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(holder.activity.dpToPx((maxLength+2)*16), LinearLayout.LayoutParams.WRAP_CONTENT);
					View view=holder.activity.inflater.inflate(R.layout.text_key_value, null);
					TextView key=(TextView) view.findViewById(R.id.key);
					key.setTextColor(holder.activity.getResources().getColor(R.color.black));
					key.setTextSize(16);
					key.setGravity(Gravity.RIGHT);
					key.setLayoutParams(layoutParams);
					key.setText(new StringBuilder(String.valueOf(dts[0])).append("：").toString());
					StringBuffer sb=new StringBuffer();
					for(int j=1;j<dts.length;j++){
						if(j==dts.length-1){
							sb.append(dts[j]);
						}else{
							sb.append(new StringBuilder(String.valueOf(dts[j])).append(":").toString());
						}
					}
					TextView value=(TextView) view.findViewById(R.id.value);
					value.setTextColor(holder.activity.getResources().getColor(R.color.black));
					value.setTextSize(16);
					value.setText(sb.toString());
					linText.addView(view);
				}								
		}
		
		
		// Pages are added in pager order: this detail page is position 0 and the store list below
		// is position 1.
		holder.activity.pages.add(goodContent);		
		
		holder.activity.footerView = holder.activity.inflater.inflate(R.layout.good_stores_list, null);
		
		holder.activity.locationText=(TextView) holder.activity.footerView.findViewById(R.id.city);
		GoodDetailActivity.updateLocationText(holder.activity, holder.activity.locationText);
				
		holder.activity.locationText.setOnClickListener(new CityClickListener(this));
		
		holder.activity.goodMsgText=(TextView) holder.activity.footerView.findViewById(R.id.good_msg);		
		

		// The activity is the load-more listener, and the adapter gets activity.stores, which may
		// be null here.
		holder.activity.listView = (XListView) holder.activity.footerView.findViewById(R.id.resultList);
		holder.activity.listView.setOnLoadMoreListener(holder.activity);
		holder.activity.storeAdapter = new StoreListAdapter( holder.activity,holder.activity.listView);
		holder.activity.storeAdapter.setItems(holder.activity.stores);

		holder.activity.listView.setAdapter(holder.activity.storeAdapter);
		TextView noDataText = (TextView) holder.activity.footerView.findViewById(R.id.no_data_text);			
		// Three outcomes: no stores and no network shows the request-failed text; a non-empty list
		// enables pulling only while hasNext is true; anything else shows the no-stores text.
		if(holder.activity.stores == null && ! CacheUtil.isNetworkAvailable(holder.activity)){
			holder.activity.listView.stopLoadMore();
			holder.activity.listView.setPullLoadEnabled(false);
			noDataText.setVisibility(View.VISIBLE);
			noDataText.setText(R.string.requres_fail);
		}else{			
			if (holder.activity.stores != null && holder.activity.stores.size() > 0) {				
				if (!holder.activity.hasNext) {
					holder.activity.listView.stopLoadMore();
					holder.activity.listView.setPullLoadEnabled(false);
					noDataText.setVisibility(View.GONE);
				} else {
					holder.activity.listView.setPullLoadEnabled(true);
					noDataText.setVisibility(View.GONE);
				}
			} else {
				holder.activity.listView.stopLoadMore();
				holder.activity.listView.setPullLoadEnabled(false);
				noDataText.setVisibility(View.VISIBLE);
				noDataText.setText(R.string.no_stores_text);
			}
		}
		
		// The click listener maps row positions to items shifted by one.
		holder.activity.listView.setOnItemClickListener(new StoreItemClickListener(this));
				
		
		holder.activity.pages.add(holder.activity.footerView);
		// The adapter is built only after both pages are in the list, so the pager sees both.
		holder.activity.contentPaper.setAdapter(new GoodDetailPagerAdapter(
				holder.activity, holder.activity.pages));
		holder.activity.contentPaper.setCurrentItem(0);
				
		holder.activity.headText.setOnClickListener(new RefreshDownClickListener(this));
		holder.activity.goodMsgText.setOnClickListener(new RefreshUpClickListener(this));
		
		// The null check covers a dialog that was never created; dismissing it last keeps it up
		// until both pages are built.
		if (holder.activity.progressDialog != null && holder.activity.progressDialog.isShowing()) {
			holder.activity.progressDialog.dismiss();
		}
		
					
	}
}
