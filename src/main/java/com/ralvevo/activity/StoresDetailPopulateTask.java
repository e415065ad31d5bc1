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
    View localView1 = this.owner.activity.inflater.inflate(R.layout.stores_msg, null);
    ((TextView)localView1.findViewById(R.id.name)).setText(R.string.stores_info);
    TextView localTextView2 = (TextView)localView1.findViewById(R.id.name2);
    localTextView2.setText(R.string.sell_good_sx);
    localTextView2.setOnClickListener(new StoresDetailPageClickListener(this));
    this.owner.activity.collectButton = ((TextView)localView1.findViewById(R.id.collect));
    if (this.owner.activity.collectDao.isCollected(this.owner.activity.store.getId()))
      this.owner.activity.collectButton.setText(R.string.delete);
    else
      this.owner.activity.collectButton.setText(R.string.collect);
    this.owner.activity.collectButton.setOnClickListener(new StoresDetailCollectListener(this));
    String str1 = (String)this.data.get("pics");
    ImageView localImageView = (ImageView)localView1.findViewById(R.id.img);
    localImageView.setImageDrawable(this.owner.activity.getResources().getDrawable(R.drawable.no_images_store));
    if ((str1 != null) && (!"".equals(str1)))
    {
      localImageView.setImageDrawable(this.owner.activity.getResources().getDrawable(R.drawable.loading_images));
      try
      {
        str1 = URLDecoder.decode(str1, "utf-8");
        if (str1.endsWith("|"))
          str1 = str1.substring(0, str1.length() - 1);
      }
      catch (UnsupportedEncodingException localUnsupportedEncodingException)
      {
        localUnsupportedEncodingException.printStackTrace();
      }
      this.owner.activity.imageLoader.load(str1, localImageView, this.owner.activity.imageCallback);
    }
    LinearLayout localLinearLayout = (LinearLayout)localView1.findViewById(R.id.linText);
    String[] arrayOfString = CacheUtil.splitPipe(this.owner.activity.store.getText());
    for (int k = 0; k < arrayOfString.length; k++)
    {
      TextView localTextView = new TextView(this.owner.activity);
      localTextView.setTextSize(20.0F);
      if (k == 0)
      {
        localTextView.setTextColor(this.owner.activity.getResources().getColor(R.color.bule));
        localTextView.setTextSize(24.0F);
      }
      else
      {
        localTextView.setTextColor(this.owner.activity.getResources().getColor(R.color.black));
      }
      localTextView.setText(arrayOfString[k]);
      localLinearLayout.addView(localTextView, k);
    }
    this.owner.activity.pages.add(localView1);
    this.owner.activity.phoneText = ((TextView)localView1.findViewById(R.id.phoneNumber));
    String str2 = (String)this.data.get("tel");
    LinearLayout localLinearLayout1 = (LinearLayout)localView1.findViewById(R.id.phoneNumberLin);
    if (!StringUtil.isEmpty(str2))
    {
      localLinearLayout1.setVisibility(0);
      this.owner.activity.phoneText.setText(str2);
      this.owner.activity.phoneText.setOnClickListener(new StoresDetailPhoneListener(this, str2));
    }
    else
    {
      localLinearLayout1.setVisibility(8);
    }
    // second page: the store's goods
    View localView3 = this.owner.activity.inflater.inflate(R.layout.stores_good_list, null);
    this.owner.activity.headText = ((TextView)localView3.findViewById(R.id.name2));
    this.owner.activity.listView = ((XListView)localView3.findViewById(R.id.resultList));
    if ((this.owner.activity.results == null) && (!CacheUtil.isNetworkAvailable(this.owner.activity)))
    {
      this.owner.activity.listView.stopLoadMore();
      this.owner.activity.listView.setPullLoadEnabled(false);
      TextView localTextView1 = (TextView)localView3.findViewById(R.id.no_data_text);
      localTextView1.setVisibility(0);
      localTextView1.setText(R.string.requres_fail);
    }
    else if ((this.owner.activity.results != null) && (this.owner.activity.results.size() != 0))
    {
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
      TextView localTextView1 = (TextView)localView3.findViewById(R.id.no_data_text);
      localTextView1.setVisibility(0);
      localTextView1.setText(R.string.no_good);
    }
    this.owner.activity.listView.setOnLoadMoreListener(this.owner.activity);
    this.owner.activity.goodAdapter = new GoodSearchAdapter(this.owner.activity, this.owner.activity.listView);
    this.owner.activity.goodAdapter.setGoods(this.owner.activity.results);
    this.owner.activity.listView.setAdapter(this.owner.activity.goodAdapter);
    this.owner.activity.listView.setOnItemClickListener(new StoresDetailItemClickListener(this));
    ((TextView)localView3.findViewById(R.id.name)).setText(R.string.sell_good);
    this.owner.activity.pages.add(localView3);
    this.owner.activity.pager.setAdapter(new StoresDetailPagerAdapter(this.owner.activity, this.owner.activity.pages));
    this.owner.activity.pager.setCurrentItem(0);
    this.owner.activity.headText.setOnClickListener(new StoresDetailTabResetListener(this));
    this.owner.activity.headText.setText(R.string.stores);
    if ((this.owner.activity.dialog != null) && (this.owner.activity.dialog.isShowing()))
      this.owner.activity.dialog.dismiss();
  }
}
