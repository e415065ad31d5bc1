/*
 * Binds a list of StoreItem rows to stores_list_item views. getView splits each store's text on
 * pipes into name and address, parses its param query string for price, distance, tel and pics,
 * URL-decodes those values, and asks the ImageLoader to fetch the picture through
 * StoreImageCallback. Items come from setItems, and getCount treats a null list as empty.
 */
package com.ralvevo.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.MKSearch;
import com.ralvevo.model.AppConfig;
import com.ralvevo.model.StoreItem;
import com.ralvevo.net.CacheUtil;
import com.pc.util.ClickListener;
import com.pc.util.LocalStore;
import com.pc.util.StringUtil;
import com.ralvevo.view.XListView;
import com.paichacha.R;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;

public final class StoreListAdapter extends BaseAdapter {
	
	LocalStore localStore;
	
	LayoutInflater inflater;

	/**
	 * Raw list; getStore casts each element to StoreItem, so any other element type throws
	 * ClassCastException.
	 */
	List items;
	
	XListView listView;

	Context context;

	/**
	 * Overwritten on every getView call, so it holds the distance view of the row bound last.
	 */
	TextView distanceView;
	
	//map search object
	MKSearch mapSearch = new MKSearch();

	//store head text
	String headText = AppConfig.DEFAULT_HEAD_TEXT;
	
	//store text
	String secondText = AppConfig.DEFAULT_SECOND_TEXT;
	
	//images loader call back
	ImageCallback imageCallback = new StoreImageCallback(this);
	
	//click listener
	ClickListener clickListener = new StoreListenerStub(this);
	
	//image loader
	ImageLoader imageLoader;
	
	public StoreListAdapter(Context context, XListView listView) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.listView = listView;
		imageLoader = new ImageLoader();
		localStore = new LocalStore(context);
	}

	private StoreItem getStore(int i) {
		return (StoreItem) items.get(i);
	}
	
	/** @see android.widget.ListAdapter#getCount() **/
	@Override
	public int getCount() {
		// Before setItems is called, a null list reports zero rows.
		return items == null ? 0 : items.size();
	}

	/** @see android.widget.ListAdapter#getItem(int) **/
	@Override
	public Object getItem(int position) {
		return getStore(position);
	}

	/** @see android.widget.ListAdapter#getItemId(int) **/
	@Override
	public long getItemId(int position) {
		return position;
	}

	/** @see android.widget.ListAdapter#getView(int, android.view.View,android.view.ViewGroup) **/
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		//init store item
		StoreItem store = getStore(position);

		HashMap<String, String> map;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.stores_list_item, null);
		}

		//remember the current position on the list view
		listView.setTag(Integer.valueOf(position));
		
		//image
		ImageView img = (ImageView) convertView.findViewById(R.id.img);

		//if no images, show default images
		img.setImageDrawable(context.getResources().getDrawable(R.drawable.no_images_store));
		// Clearing the tag makes a pending load for this reused row fail its tag check; rows
		// without pics keep the default drawable.
		img.setTag(null);

		//name
		TextView name = (TextView) convertView.findViewById(R.id.text1);

		//distance
		distanceView = (TextView) convertView.findViewById(R.id.store_list_item_txt_distance);

		//address
		TextView address = (TextView) convertView.findViewById(R.id.text2);

		TextView price = (TextView) convertView.findViewById(R.id.mtext3);

		//tel phone
		TextView phone = (TextView) convertView.findViewById(R.id.tel);

		// Element 0 is the name and element 1, if present, the address; with one element the
		// address view is hidden.
		String[] storeNameArray = CacheUtil.splitPipe(store.getText());
		if(storeNameArray != null){
			if(storeNameArray.length > 1){
				// headText and secondText are fields, so they hold the values of the row bound
				// last; "Abc" gives headText "Ab", and "A" gives "A".
				this.headText = storeNameArray[0].substring(0, Math.min(2, storeNameArray[0].length()));
				this.secondText = storeNameArray[1];
				name.setText(storeNameArray[0]);
				address.setVisibility(View.VISIBLE);
				address.setText(storeNameArray[1]);			
			}else{
				name.setText(storeNameArray[0]);
				address.setVisibility(View.GONE);			
				this.headText = storeNameArray[0].substring(0, Math.min(2, storeNameArray[0].length()));
				this.secondText = AppConfig.DEFAULT_SECOND_TEXT;				
			}
		}

		// Each value read from this map is URL-decoded before it is shown.
		map = CacheUtil.parseQuery(store.getParam());


		//price
		String prs = map.get("price");

		String price_tv = null;
		if (prs != null && !"".equals(prs)) {
			try {
				prs = URLDecoder.decode(prs, "utf-8");
				String shownPrice = null;
				// A price ending in 元瓶 is shown with a slash, so 12元瓶 becomes 12元/瓶.
				if (prs.endsWith("元瓶")) {
					shownPrice = prs.replace("元瓶", "元/瓶");
				} else {
					shownPrice = prs;
				}

				if (prs.indexOf(".", 3) + 3 < prs.length()) {
					price_tv = prs.substring(0, prs.indexOf(".", 3) + 3);
				} else {
					price_tv = prs;
				}

				// Hides a zero price: "0.00元" starts with 0.0 and contains 0.00, while "10.00"
				// fails the startsWith test and stays visible.
				if (shownPrice.startsWith("0.0") && shownPrice.contains("0.00")) {
					price.setVisibility(View.GONE);
				} else {
					price.setVisibility(View.VISIBLE);
				}
				price.setText(context.getResources().getString(R.string.price) + shownPrice);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		} else {
			price.setVisibility(View.GONE);
		}

		//distance
		String distDesc = map.get("distance");

		// A missing or empty distance hides the field; otherwise the decoded text is shown
		// unchanged.
		if (StringUtil.isEmpty(distDesc)) {
			distanceView.setVisibility(View.GONE);
		} else {
			try {
				distDesc = URLDecoder.decode(distDesc, "utf-8");
				distanceView.setVisibility(View.VISIBLE);
				distanceView.setText(distDesc);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}

		// tel is not decoded and is null when the param has no tel; PhoneClickListener receives
		// the same value.
		String tel = map.get("tel");
		phone.setText(tel);
		phone.setOnClickListener(new PhoneClickListener(this, tel));

		// A trailing pipe is removed, so "a.jpg|" becomes "a.jpg"; a value with several
		// pipe-separated URLs is passed to the loader whole.
		String urls = map.get("pics");

		if (urls != null && !"".equals(urls)) {
			try {
				urls = URLDecoder.decode(urls, "utf-8");
				if (urls.endsWith("|")) {
					urls = urls.substring(0, urls.length() - 1);
				}

			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}

			img.setImageDrawable(context.getResources().getDrawable(R.drawable.loading_images));
			imageLoader.load(urls, img, imageCallback);
		}

		return convertView;
	}

	public List getItems() {
		return items;
	}
	
	/**
	 * Does not notify observers, so the list shows the new items only after the caller triggers a
	 * refresh.
	 */
	public void setItems(List items) {
		this.items = items;
	}

}
