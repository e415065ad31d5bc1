/*
 * Builds the two pages of the store detail pager once StoresDetailLoadThread has loaded the store.
 * The first page shows collect state, image, text lines and phone; the second holds the goods list
 * and its load-more state. It stores the collect button, header text, list view and goods adapter
 * on the activity, where StoresDetailCollectListener and StoresDetailItemClickListener later read
 * them, so those listeners depend on this task having run. The data map comes from the store's
 * parsed parameter string and is read for pics and tel.
 */
package com.ralvevo.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvevo.activity.adapter.GoodSearchAdapter;
import com.ralvevo.net.CacheUtil;
import com.ralvevo.view.XListView;
import com.paichacha.R;
import com.pc.util.StringUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;

final class StoresDetailPopulateTask
  implements Runnable
{
  final StoresDetailLoadThread owner;
  private final HashMap data;

  StoresDetailPopulateTask(StoresDetailLoadThread paramStoresDetailLoadThread, HashMap paramHashMap)
  {
    this.owner = paramStoresDetailLoadThread;
    this.data = paramHashMap;
  }

  @Override
  public final void run()
  {
    // first page: store information
    View infoPage = this.owner.activity.inflater.inflate(R.layout.stores_msg, null);
    ((TextView)infoPage.findViewById(R.id.name)).setText(R.string.stores_info);
    TextView goodsTab = (TextView)infoPage.findViewById(R.id.name2);
    goodsTab.setText(R.string.sell_good_sx);
    goodsTab.setOnClickListener(new StoresDetailPageClickListener(this));
    this.owner.activity.collectButton = ((TextView)infoPage.findViewById(R.id.collect));
    // The label shows the action a tap will take: an already collected store offers delete, any
    // other offers collect.
    if (this.owner.activity.collectDao.isCollected(this.owner.activity.store.getId()))
      this.owner.activity.collectButton.setText(R.string.delete);
    else
      this.owner.activity.collectButton.setText(R.string.collect);
    this.owner.activity.collectButton.setOnClickListener(new StoresDetailCollectListener(this));
    String pics = (String)this.data.get("pics");
    ImageView localImageView = (ImageView)infoPage.findViewById(R.id.img);
    // The no-image placeholder is set first, so it stays when pics is null or empty.
    localImageView.setImageDrawable(this.owner.activity.getResources().getDrawable(R.drawable.no_images_store));
    if ((pics != null) && (!"".equals(pics)))
    {
      localImageView.setImageDrawable(this.owner.activity.getResources().getDrawable(R.drawable.loading_images));
      try
      {
        pics = URLDecoder.decode(pics, "utf-8");
        // One trailing pipe is stripped after decoding, for example "shop.jpg|" becomes
        // "shop.jpg"; if decoding throws, the raw string is loaded unchanged.
        if (pics.endsWith("|"))
          pics = pics.substring(0, pics.length() - 1);
      }
      catch (UnsupportedEncodingException localUnsupportedEncodingException)
      {
        localUnsupportedEncodingException.printStackTrace();
      }
      this.owner.activity.imageLoader.load(pics, localImageView, this.owner.activity.imageCallback);
    }
    LinearLayout localLinearLayout = (LinearLayout)infoPage.findViewById(R.id.linText);
    String[] textLines = CacheUtil.splitPipe(this.owner.activity.store.getText());
    for (int k = 0; k < textLines.length; k++)
    {
      TextView localTextView = new TextView(this.owner.activity);
      localTextView.setTextSize(20.0F);
      // The first text line is styled as a title, size 24 in blue, while every later line is size
      // 20 in black.
      if (k == 0)
      {
        localTextView.setTextColor(this.owner.activity.getResources().getColor(R.color.bule));
        localTextView.setTextSize(24.0F);
      }
      else
      {
        localTextView.setTextColor(this.owner.activity.getResources().getColor(R.color.black));
      }
      localTextView.setText(textLines[k]);
      // Inserting at index k places the lines, in order, ahead of any views the layout already
      // holds.
      localLinearLayout.addView(localTextView, k);
    }
    // The info page is added before the goods page, so it is pager index 0 and the goods list
    // index 1.
    this.owner.activity.pages.add(infoPage);
    this.owner.activity.phoneText = ((TextView)infoPage.findViewById(R.id.phoneNumber));
    String phone = (String)this.data.get("tel");
    LinearLayout phoneRow = (LinearLayout)infoPage.findViewById(R.id.phoneNumberLin);
    // The phone row is hidden unless tel has a value; only then is the number shown and made
    // clickable with that number.
    if (!StringUtil.isEmpty(phone))
    {
      phoneRow.setVisibility(View.VISIBLE);
      this.owner.activity.phoneText.setText(phone);
      this.owner.activity.phoneText.setOnClickListener(new StoresDetailPhoneListener(this, phone));
    }
    else
    {
      phoneRow.setVisibility(View.GONE);
    }
    // second page: the store's goods
    View goodsPage = this.owner.activity.inflater.inflate(R.layout.stores_good_list, null);
    this.owner.activity.headText = ((TextView)goodsPage.findViewById(R.id.name2));
    this.owner.activity.listView = ((XListView)goodsPage.findViewById(R.id.resultList));
    // Three cases: no results and no network shows the request-failed text; a non-empty list shows
    // the goods; an empty list, or no results while online, shows the no-goods text.
    if ((this.owner.activity.results == null) && (!CacheUtil.isNetworkAvailable(this.owner.activity)))
    {
      this.owner.activity.listView.stopLoadMore();
      this.owner.activity.listView.setPullLoadEnabled(false);
      TextView noDataText = (TextView)goodsPage.findViewById(R.id.no_data_text);
      noDataText.setVisibility(View.VISIBLE);
      noDataText.setText(R.string.requres_fail);
    }
    else if ((this.owner.activity.results != null) && (this.owner.activity.results.size() != 0))
    {
      // Load-more is enabled only for at least 10 goods with hasMore set; for example 10 goods
      // with hasMore gives pull loading, while 9 goods does not.
      if ((this.owner.activity.results.size() >= 10) && (this.owner.activity.hasMore))
      {
        this.owner.activity.listView.setPullLoadEnabled(true);
      }
      else
      {
        this.owner.activity.listView.stopLoadMore();
        this.owner.activity.listView.setPullLoadEnabled(false);
      }
    }
    else
    {
      this.owner.activity.listView.stopLoadMore();
      this.owner.activity.listView.setPullLoadEnabled(false);
      TextView noDataText = (TextView)goodsPage.findViewById(R.id.no_data_text);
      noDataText.setVisibility(View.VISIBLE);
      noDataText.setText(R.string.no_good);
    }
    this.owner.activity.listView.setOnLoadMoreListener(this.owner.activity);
    this.owner.activity.goodAdapter = new GoodSearchAdapter(this.owner.activity, this.owner.activity.listView);
    this.owner.activity.goodAdapter.setGoods(this.owner.activity.results);
    this.owner.activity.listView.setAdapter(this.owner.activity.goodAdapter);
    this.owner.activity.listView.setOnItemClickListener(new StoresDetailItemClickListener(this));
    ((TextView)goodsPage.findViewById(R.id.name)).setText(R.string.sell_good);
    this.owner.activity.pages.add(goodsPage);
    this.owner.activity.pager.setAdapter(new StoresDetailPagerAdapter(this.owner.activity, this.owner.activity.pages));
    this.owner.activity.pager.setCurrentItem(0);
    this.owner.activity.headText.setOnClickListener(new StoresDetailTabResetListener(this));
    this.owner.activity.headText.setText(R.string.stores);
    // The activity's dialog is dismissed last, once both pages are attached to the pager.
    if ((this.owner.activity.dialog != null) && (this.owner.activity.dialog.isShowing()))
      this.owner.activity.dialog.dismiss();
  }
}
