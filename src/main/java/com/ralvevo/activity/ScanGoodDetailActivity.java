/*
 * Shows the details of one scanned product and the stores that carry it. onCreate reads the
 * "traceback_code" and "uid" extras, shows loading dialog 1 and starts a background thread.
 * showDetail then builds two pager pages from goodInfo: a key/value detail page and a store list
 * that can load more pages. loadList fetches one page of stores as JSON and updates hasNext, and
 * loadMore starts another page thread only while hasNext is true. Helper threads, listeners and
 * the handler all get this activity and use its package-private fields directly, so those fields
 * are shared state.
 */
package com.ralvevo.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralvevo.activity.adapter.ImageLoader;
import com.ralvevo.activity.adapter.StoreListAdapter;
import com.ralvevo.cache.GoodsRecordDao;
import com.ralvevo.model.AppConfig;
import com.ralvevo.model.GoodItem;
import com.ralvevo.model.StoreItem;
import com.ralvevo.net.ApiClient;
import com.ralvevo.net.CacheUtil;
import com.ralvevo.net.NetUtil;
import com.ralvevo.view.MyViewPaper;
import com.ralvevo.view.OnLoadMoreListener;
import com.ralvevo.view.XListView;
import com.paichacha.R;
import com.pc.util.StringUtil;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScanGoodDetailActivity extends Activity implements OnLoadMoreListener {

    final int pageSize = 10;
    /**
     * Page number of the store list; the first page is 1, matching the pageNo argument of
     * loadList.
     */
    int pageNo = 1;
    
    /**
     * Set from the "hasnext" flag of every loadList response; it decides whether loadMore does
     * anything and whether pull-to-load stays on.
     */
    boolean hasNext = false;
    
    ProgressDialog loadingDialog = null;
    
    /**
     * One listener serves the home, scan and search buttons wired in onCreate.
     */
    View.OnClickListener clickListener = new ScanGoodDetailClickListener(this);
    
	Context context;	
	
	String tracebackCode;
	
	MyViewPaper contentPager;
	
	List pageViews;
	
	ImageLoader imageLoader;
	
	GoodsRecordDao localStore;
	
	LayoutInflater inflater;
	
	View storesListLayout;
	
	ImageButton scanButton;
	ImageButton searchButton;	
	ImageButton homeButton;
	
	JSONObject contentItem;
		
	Button classButton1;
    Button classButton2;
    Button classButton3;
    
    LinearLayout moreLayout;
    
    LinearLayout tableRowLayout;
    
    ImageView moreImageView;
	    
    String query;
    String batchNumber;
    String productionTime;
    String queryId;
    String productContent;
    
    JSONArray contentItems;
      
    TextView storeText;
	TextView goodMsgText;
	TextView cityText;
	
	ProgressDialog progressDialog;
		
	StoreListAdapter resultAdapter;
	
	List storeList;
	
	XListView resultListView;
	
	String uid;
	
	GoodItem goodInfo;
	
	String goodQuery;
	
	String goodId;
	
	CityReceiver cityReceiver;
	
	Handler uiHandler = new ScanGoodDetailHandler(this);
	
	/**
	 * Scales by screen density and adds 0.5 so the cast rounds to the nearest pixel; e.g. 10 dp at
	 * density 1.33 gives 13.3 + 0.5 = 13.8, cast to 13.
	 */
	private int  dpToPx(float dp) {
		float scale = this.getResources().getDisplayMetrics().density;
		return ((int)(dp * scale + 0.5f));
	}

	/**
	 * Returns the length of the longest text before the first ':' among items that split into more
	 * than one part; others are ignored. Because split drops trailing empty strings, "Key:" counts
	 * as one part and is skipped; ["Name:Milk", "Note"] gives 4, and an empty array gives 0.
	 */
	private static int maxKeyLength(String[] items) {
		int maxKeyLen = 0;
		for (int i = 0; i < items.length; i++) {
			String item = items[i];
			String[] its = item.split(":");
			if ((its.length > 1) && (maxKeyLen < its[0].length())) {
				maxKeyLen = its[0].length();
			}
		}
		return maxKeyLen;
	}

	/**
	 * Accepts null and then does nothing. Status 1 (set by StartAppActivity.startLocating) shows
	 * the positioning text; otherwise it shows the first non-empty value of city, province,
	 * district, and leaves the text unchanged if all are empty.
	 */
	private void fillCityText(TextView cTx) {
		if (cTx == null) {
			return;
		}
        if (AppConfig.locationStatus == 1) {
        	cTx.setText(getResources().getString(R.string.postioning_text));
        } else if(AppConfig.city != null && !"".equals(AppConfig.city)) {
		    cTx.setText(AppConfig.city);
		} else if (AppConfig.province != null && !"".equals(AppConfig.province)) {
		    cTx.setText(AppConfig.province);
		} else if (AppConfig.district != null && !"".equals(AppConfig.district)) {
		    cTx.setText(AppConfig.district);
		}
    }

	/**
	 * The placeholder is set first so a reused view never shows an old image. A non-empty URL is
	 * decoded as UTF-8, falling back to the raw value if decoding fails, and then loaded in the
	 * background with the loading drawable shown meanwhile; a null or empty URL hides the view.
	 * imageLoader must already exist, as onCreate ensures.
	 */
	static void showImage(ScanGoodDetailActivity activity, ImageView imageView, String imageUrl) {
		imageView.setImageDrawable(activity.getResources().getDrawable(R.drawable.no_images_old));
		if (imageUrl != null && !"".equals(imageUrl)) {
			String decodedUrl;
			try {
				decodedUrl = URLDecoder.decode(imageUrl, "utf-8");
				Log.w("ScanGoodDetailActivity-1059-bypc", decodedUrl);
			} catch (UnsupportedEncodingException e) {
				decodedUrl = imageUrl;
				e.printStackTrace();
			}
			imageView.setImageDrawable(activity.getResources().getDrawable(R.drawable.loading_images));
			activity.imageLoader.load(decodedUrl, imageView, new ImageLoadCallback(activity));
		} else {
			imageView.setVisibility(View.GONE);
		}
	}

	/**
	 * Static bridge that lets other classes in the package reach the private fillCityText.
	 */
	static void updateCityText(ScanGoodDetailActivity activity, TextView cTx) {
		activity.fillCityText(cTx);
	}

	/**
	 * Builds the goods detail page and the store list page and puts them into the pager.
	 */
	static void showDetail(ScanGoodDetailActivity activity) {
		// Needs goodInfo, inflater, imageLoader and contentPager set beforehand; pageViews is
		// rebuilt on each call, so calling again replaces both pages.
		activity.pageViews = new ArrayList();
		// The product's param string is parsed as a query into a map; only the "url", "pics" and
		// "info" keys are read below, and any of them may be missing.
		HashMap attrs = CacheUtil.parseQuery(activity.goodInfo.getParam());
		View detailView = activity.inflater.inflate(R.layout.scan_good_msg, null);
		activity.storeText = (TextView) detailView.findViewById(R.id.stores);
		activity.moreImageView = (ImageView) detailView.findViewById(R.id.x_scan_good_msg_img_more);
		activity.moreLayout = (LinearLayout) detailView.findViewById(R.id.x_scan_good_msg_ly_more);
		activity.tableRowLayout = (LinearLayout) detailView.findViewById(R.id.table_row);
		activity.classButton1 = (Button) detailView.findViewById(R.id.class_1);
		activity.classButton2 = (Button) detailView.findViewById(R.id.class_2);
		activity.classButton3 = (Button) detailView.findViewById(R.id.class_3);
		String url = (String) attrs.get("url");
		TextView urlText = (TextView) detailView.findViewById(R.id.stores_url);
		// The label shows the decoded URL, but the click listener gets the URL as received. With
		// no URL the whole linUrl row is hidden.
		if (url != null && !"".equals(url)) {
			try {
				urlText.setText(URLDecoder.decode(url, "utf-8"));
				urlText.setOnClickListener(new OpenUrlClickListener(activity, url));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		} else {
			((LinearLayout) detailView.findViewById(R.id.linUrl)).setVisibility(View.GONE);
		}
		String pics = (String) attrs.get("pics");
		ImageView goodImage = (ImageView) detailView.findViewById(R.id.img);
		goodImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.no_images_old));
		if (pics != null && !"".equals(pics)) {
			try {
				pics = URLDecoder.decode(pics, "utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			goodImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.loading_images));
			activity.imageLoader.load(pics, goodImage, new ScanGoodDetailImageCallback(activity));
		} else {
			goodImage.setVisibility(View.GONE);
		}
		goodImage.setVisibility(View.GONE);
		LinearLayout textLayout = (LinearLayout) detailView.findViewById(R.id.linText);
		String[] lines = CacheUtil.splitPipe(activity.goodInfo.getText().replaceAll("\r", "")
				.replaceAll("\n", "\n\n").replaceAll("\uff1a", ":"));
		int maxKeyLen = maxKeyLength(lines);
		TextView urlLabel = (TextView) detailView.findViewById(R.id.stores_url_text);
		LinearLayout.LayoutParams keyParams = new LinearLayout.LayoutParams(
				activity.dpToPx((maxKeyLen + 2) * 18), LinearLayout.LayoutParams.WRAP_CONTENT);
		urlLabel.setLayoutParams(keyParams);
		urlLabel.setTextColor(activity.getResources().getColor(R.color.black));
		urlLabel.setTextSize(18.0F);
		urlLabel.setGravity(Gravity.RIGHT);
		// Each line is classed by its ':' parts. One part on the last line becomes a red value;
		// one part on the first line becomes a larger blue title; any other single part is a value
		// with an empty key. Two parts make a key/value row, and more parts keep the first as key
		// and rejoin the rest. With only one line the "last line" test runs first, so it shows
		// red, not blue.
		for (int i = 0; i < lines.length; i++) {
			new TextView(activity).setTextSize(20.0F);
			String[] parts = lines[i].split(":");
			if (parts.length == 1 && i == lines.length - 1) {
				View row = activity.inflater.inflate(R.layout.text_key_value, null);
				TextView valueText = (TextView) row.findViewById(R.id.value);
				valueText.setTextColor(activity.getResources().getColor(R.color.red));
				valueText.setTextSize(18.0F);
				valueText.setText(parts[0]);
				textLayout.addView(row, i);
			} else if (parts.length == 1 && i == 0) {
				View row = activity.inflater.inflate(R.layout.text_key_value, null);
				TextView valueText = (TextView) row.findViewById(R.id.value);
				valueText.setTextColor(activity.getResources().getColor(R.color.bule));
				valueText.setTextSize(24.0F);
				valueText.setText(parts[0]);
				textLayout.addView(row, i);
			} else if (parts.length == 1) {
				LinearLayout.LayoutParams rowKeyParams = new LinearLayout.LayoutParams(
						activity.dpToPx((maxKeyLen + 2) * 18), LinearLayout.LayoutParams.WRAP_CONTENT);
				View row = activity.inflater.inflate(R.layout.text_key_value, null);
				TextView keyText = (TextView) row.findViewById(R.id.key);
				keyText.setTextColor(activity.getResources().getColor(R.color.black));
				keyText.setTextSize(18.0F);
				keyText.setGravity(Gravity.RIGHT);
				keyText.setLayoutParams(rowKeyParams);
				keyText.setText("");
				TextView valueText = (TextView) row.findViewById(R.id.value);
				valueText.setTextColor(activity.getResources().getColor(R.color.black));
				valueText.setTextSize(18.0F);
				valueText.setText(parts[0]);
				textLayout.addView(row, i);
			} else if (parts.length == 2) {
				LinearLayout.LayoutParams rowKeyParams = new LinearLayout.LayoutParams(
						activity.dpToPx((maxKeyLen + 2) * 18), LinearLayout.LayoutParams.WRAP_CONTENT);
				View row = activity.inflater.inflate(R.layout.text_key_value, null);
				TextView keyText = (TextView) row.findViewById(R.id.key);
				keyText.setTextColor(activity.getResources().getColor(R.color.black));
				keyText.setTextSize(18.0F);
				keyText.setGravity(Gravity.RIGHT);
				keyText.setLayoutParams(rowKeyParams);
				String key = parts[0];
				String value = parts[1];
				keyText.setText(new StringBuilder(String.valueOf(key)).append("\uff1a").toString());
				// Keys equal to two fixed labels have their values kept in batchNumber and
				// productionTime. This happens before the blank check, so a blank value is still
				// stored.
				if ("\u751f\u4ea7\u6279\u53f7".equalsIgnoreCase(key)) {
					activity.batchNumber = value;
				}
				if ("\u751f\u4ea7\u65f6\u95f4".equalsIgnoreCase(key)) {
					activity.productionTime = value;
				}
				TextView valueText = (TextView) row.findViewById(R.id.value);
				valueText.setTextColor(activity.getResources().getColor(R.color.black));
				valueText.setTextSize(18.0F);
				valueText.setText(parts[1]);
				// A row with a blank value is built but not added.
				if (!StringUtil.isBlank(value)) {
					textLayout.addView(row, i);
				}
			} else if (parts.length > 2) {
				LinearLayout.LayoutParams rowKeyParams = new LinearLayout.LayoutParams(
						activity.dpToPx((maxKeyLen + 2) * 18), LinearLayout.LayoutParams.WRAP_CONTENT);
				View row = activity.inflater.inflate(R.layout.text_key_value, null);
				TextView keyText = (TextView) row.findViewById(R.id.key);
				keyText.setTextColor(activity.getResources().getColor(R.color.black));
				keyText.setTextSize(18.0F);
				keyText.setGravity(Gravity.RIGHT);
				keyText.setLayoutParams(rowKeyParams);
				keyText.setText(new StringBuilder(String.valueOf(parts[0])).append("\uff1a").toString());
				// the value itself contains ':' so join the remaining parts again
				StringBuffer buffer = new StringBuffer();
				// Rejoins the value with ':'; e.g. "Time:10:30" splits into [Time, 10, 30], which
				// gives key "Time" and value "10:30".
				for (int j = 1; j < parts.length; j++) {
					if (j != parts.length - 1) {
						buffer.append(new StringBuilder(String.valueOf(parts[j])).append(":").toString());
					} else {
						buffer.append(parts[j]);
					}
				}
				TextView valueText = (TextView) row.findViewById(R.id.value);
				valueText.setTextColor(activity.getResources().getColor(R.color.black));
				valueText.setTextSize(18.0F);
				valueText.setText(buffer.toString());
				textLayout.addView(row, i);
			}
		}
		// Info is shown only when its decoded form differs from the fixed label text and is longer
		// than 5 characters. The first 5 characters are then dropped before display.
		String info = (String) attrs.get("info");
		((TextView) detailView.findViewById(R.id.info)).setVisibility(View.GONE);
		if (info != null && !"".equals(info)) {
			try {
				String decodedInfo = URLDecoder.decode(info, "utf-8");
				if (!"\u6e29\u99a8\u63d0\u793a\uff1a".equalsIgnoreCase(decodedInfo) && decodedInfo.length() > 5) {
					View row = activity.inflater.inflate(R.layout.text_key_value, null);
					TextView keyText = (TextView) row.findViewById(R.id.key);
					keyText.setTextColor(activity.getResources().getColor(R.color.red));
					keyText.setTextSize(18.0F);
					keyText.setGravity(Gravity.RIGHT);
					keyText.setLayoutParams(keyParams);
					keyText.setText("\u6e29\u99a8\u63d0\u793a\uff1a");
					TextView valueText = (TextView) row.findViewById(R.id.value);
					valueText.setTextColor(activity.getResources().getColor(R.color.red));
					valueText.setTextSize(18.0F);
					String tip = decodedInfo.substring(5);
					// Three specific characters get spaces around them. Some full-width
					// punctuation is mapped to ASCII, the two characters in the pattern are
					// removed, and the result is trimmed.
					if (tip.contains("\u5e74")) {
						tip = tip.replace("\u5e74", " \u5e74 ");
					}
					if (tip.contains("\u6708")) {
						tip = tip.replace("\u6708", " \u6708 ");
					}
					String cleanedTip = (tip.contains("\u65e5") ? tip.replace("\u65e5", " \u65e5 ") : tip)
							.replaceAll("\u3010", "[").replaceAll("\u3011", "]").replaceAll("\uff01", "!")
							.replaceAll("\uff1a", ":");
					valueText.setText(Pattern.compile("[\u300e\u300f]").matcher(cleanedTip).replaceAll("").trim());
					textLayout.addView(row, lines.length + 1);
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		activity.moreLayout.setVisibility(View.GONE);
		activity.tableRowLayout.setVisibility(View.GONE);
		activity.classButton2.setOnClickListener(new TabFirstClickListener(activity));
		activity.classButton3.setOnClickListener(new TabLastClickListener(activity));
		activity.classButton1.setOnClickListener(new ScanGoodDetailTabClickListener(activity));
		activity.moreImageView.setOnClickListener(new ScanGoodDetailQueryClickListener(activity));
		// Page 0 of the pager is the detail view and page 1 is the store list added further down.
		activity.pageViews.add(detailView);
		activity.storesListLayout = activity.inflater.inflate(R.layout.good_stores_list, null);
		activity.goodMsgText = (TextView) activity.storesListLayout.findViewById(R.id.good_msg);
		activity.resultListView = (XListView) activity.storesListLayout.findViewById(R.id.resultList);
		activity.resultListView.setPullLoadEnabled(true);
		activity.resultListView.setOnLoadMoreListener(activity);
		// The adapter is given storeList as it is now, which may be null. The pull-load and
		// no-data state below is decided once from that same list.
		activity.resultAdapter = new StoreListAdapter(activity, activity.resultListView);
		activity.resultAdapter.setItems(activity.storeList);
		activity.resultListView.setAdapter(activity.resultAdapter);
		activity.cityText = (TextView) activity.storesListLayout.findViewById(R.id.city);
		activity.fillCityText(activity.cityText);
		activity.cityText.setOnClickListener(new ScanGoodDetailConfigListener(activity));
		// With stores present, pull-to-load stays on only while hasNext is true. With a null or
		// empty list, loading stops, pull is disabled and the no-stores text appears.
		if (activity.storeList != null && activity.storeList.size() > 0) {
			if (!activity.hasNext) {
				activity.resultListView.stopLoadMore();
				activity.resultListView.setPullLoadEnabled(false);
			} else {
				activity.resultListView.setPullLoadEnabled(true);
			}
		} else {
			activity.resultListView.stopLoadMore();
			activity.resultListView.setPullLoadEnabled(false);
			TextView noDataText = (TextView) activity.storesListLayout.findViewById(R.id.no_data_text);
			noDataText.setVisibility(View.VISIBLE);
			noDataText.setText(R.string.no_stores_text);
		}
		activity.resultListView.setOnItemClickListener(new ScanGoodDetailItemClickListener(activity));
		activity.pageViews.add(activity.storesListLayout);
		activity.contentPager.setAdapter(new ImagePagerAdapter(activity, activity.pageViews));
		activity.contentPager.setCurrentItem(0);
		activity.storeText.setOnClickListener(new ScanGoodDetailShowListClickListener(activity));
		activity.goodMsgText.setOnClickListener(new ScanGoodDetailHideListClickListener(activity));
		// Ends the loading state started by showDialog(1) in onCreate, if that dialog is still up.
		if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
	}

	/**
	 * Builds the URL from query, queryid and pageNo, fetches it and reads "hasnext" and "show".
	 * "show" holds a JSON array as text; a value of 2 characters or fewer, such as "[]", returns
	 * null, not an empty list. Each element becomes a StoreItem from its text, param and query.
	 * Missing keys or bad JSON throw JSONException, and network errors throw IOException; both go
	 * to the caller.
	 */
	public final List loadList(String query, String queryid, int pageNo) 
			throws IOException, JSONException {
		List itemList = null;
		String url = ApiClient.buildContractorUrl(query, queryid, null, pageNo);
		String response = NetUtil.fetchText(url);

		JSONObject json = new JSONObject(response);
		hasNext = json.getBoolean("hasnext");
		String show = json.getString("show");
		
		if (show.length() > 2) {
			new JSONObject(show.substring(1, show.length() - 1));
			JSONArray array = new JSONArray(show);
			itemList = new ArrayList();
			for (int i = 0; i < array.length(); i++) {
				StoreItem item = new StoreItem();
				JSONObject object = array.getJSONObject(i);
				item.setText(object.getString("text"));
				item.setParam(object.getString("param"));
				item.setQuery(object.getString("query"));
				itemList.add(item);
			}
		}
		return itemList;
	}

	@Override
	public final void loadMore() {
		Log.d("yyy", "ttt");
		if (hasNext) {
			new ScanGoodDetailPageThread(this).start();
		}
	}

    @Override
	public boolean dispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }

    @Override
	public void onCreate(Bundle savedInstanceState) { 
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.scan_search_result_details); 
        // The inflater and imageLoader are created before the background thread starts because
        // showDetail depends on both.
        inflater = LayoutInflater.from(this);
        imageLoader = new ImageLoader();
		
		Intent intent = this.getIntent();
    	tracebackCode = intent.getStringExtra("traceback_code");
    	
    	uid = intent.getStringExtra("uid");
    	
    	context = this;
    	localStore = new GoodsRecordDao(this);
		contentPager = (MyViewPaper) findViewById(R.id.content_paper);
		homeButton = (ImageButton) this.findViewById(R.id.home);
		scanButton = (ImageButton) this.findViewById(R.id.scanning);
		searchButton = (ImageButton) this.findViewById(R.id.search);
		homeButton.setOnClickListener(clickListener);
		scanButton.setOnClickListener(clickListener);
		searchButton.setOnClickListener(clickListener);
        // Goes through onCreateDialog case 1, which creates progressDialog; showDetail dismisses
        // it later.
        showDialog(1);
        new ScanGoodDetailTracebackThread(this).start();
		
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.ralvevo.broadcast.city");
		// Listens for the "com.ralvevo.broadcast.city" action until onDestroy unregisters the
		// receiver.
		cityReceiver = new CityReceiver(this);
		registerReceiver(cityReceiver, filter);
    }
	
	@Override
	protected Dialog onCreateDialog(int id) {
        Dialog dialog;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        switch(id) {
        case 1:
            progressDialog = new ProgressDialog(this);
            progressDialog.setIndeterminate(true);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(true);
            progressDialog.setOnKeyListener(new ScanGoodDetailKeyListener(this));
            progressDialog.show();
            View contentView = inflater.inflate(R.layout.searching, null);
	        TextView textView = (TextView)contentView.findViewById(R.id.text);
	        textView.setText(R.string.loading_text);
	        ProgressBar progressBar = (ProgressBar) contentView.findViewById(R.id.circleProgressBar);
	        progressBar.refreshDrawableState();
	        progressDialog.setContentView(contentView);
            dialog = progressDialog;
            break;
        default:
            dialog = null;
            break;
        }
        return dialog;
    }
	
	@Override
	public void onDestroy() {
		// cityReceiver is null only if onCreate stopped before registering it, so unregistering is
		// skipped in that case.
		if (cityReceiver != null) {
			this.unregisterReceiver(cityReceiver);
		}
		super.onDestroy();
	}

    @Override
    public void onResume() {
        // fillCityText allows a null view, so this is harmless before showDetail has run. The
        // retry thread starts only once the store page exists, so the first resume after onCreate
        // does not start it.
        fillCityText(cityText);
        if (storesListLayout != null) {
            new RetryLoadThread(this).start();
        }
        super.onResume();
    }
}
