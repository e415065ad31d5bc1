/*
 * Draws goods search results. Each GoodItem's pipe-separated text fills up to four text lines. Its
 * query-style param supplies a price label and a picture address, which is handed to an
 * ImageLoader together with the row's image view and a DefaultImageCallback bound to this adapter.
 */
package com.ralvevo.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvevo.model.GoodItem;
import com.ralvevo.net.CacheUtil;
import com.ralvevo.view.XListView;
import com.pc.util.StringUtil;
import com.paichacha.R;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;

public final class GoodSearchAdapter extends BaseAdapter {
  Context context;
  List goods;
  ImageCallback imageCallback;
  ImageLoader imageLoader;
  LayoutInflater inflater;
  XListView listView;

  public GoodSearchAdapter(Context context2, XListView xlistview) {
    imageCallback = new DefaultImageCallback(this);
    context = context2;
    inflater = LayoutInflater.from(context2);
    listView = xlistview;
    imageLoader = new ImageLoader();
    imageLoader.resetCounters();
  }

  private GoodItem getGoodItem(int i) {
    return (GoodItem) goods.get(i);
  }

  public final List getGoods() {
    return goods;
  }

  public final void setGoods(List list) {
    goods = list;
  }

  public final int getCount() {
    int i;
    if (goods == null)
      i = 0;
    else
      i = goods.size();
    return i;
  }

  public final Object getItem(int i) {
    return getGoodItem(i);
  }

  public final long getItemId(int i) {
    return (long) i;
  }

  public final View getView(int i, View view, ViewGroup viewgroup) {
    GoodItem item;
    View view1;
    HashMap hashmap;
    item = getGoodItem(i);
    if (view == null)
      view1 = inflater.inflate(R.layout.good_search_result_item, null);
    else
      view1 = view;
    // The position being drawn is stored as the list view's tag on every call.
    listView.setTag(Integer.valueOf(i));
    ImageView imageview = (ImageView) view1.findViewById(R.id.img);
    // The no-image placeholder and a null tag are set first, so a recycled row shows the
    // placeholder when this item has no picture address.
    imageview.setImageDrawable(context.getResources().getDrawable(R.drawable.no_images_product));
    imageview.setTag(null);
    TextView textview = (TextView) view1.findViewById(R.id.text1);
    TextView textview1 = (TextView) view1.findViewById(R.id.text2);
    TextView textview2 = (TextView) view1.findViewById(R.id.text3);
    TextView textview3 = (TextView) view1.findViewById(R.id.text4);
    TextView priceText = (TextView) view1.findViewById(R.id.text5);
    String s = item.getText();
    String as[] = CacheUtil.splitPipe(s);
    // All four text lines are cleared so that any field this item lacks shows blank.
    textview.setText("");
    textview1.setText("");
    textview2.setText("");
    textview3.setText("");
    // Four to eight fields fill all four lines and extra fields are ignored. One to three fields
    // fill that many lines, and any other count, such as nine, leaves every line blank. Empty
    // fields are skipped.
    switch (as.length) {
    case 5:
    case 6:
    case 7:
    case 8:
      s = as[0];
      if (!StringUtil.isEmpty(s))
        textview.setText(s);
      s = as[1];
      if (!StringUtil.isEmpty(s))
        textview1.setText(s);
      s = as[2];
      if (!StringUtil.isEmpty(s))
        textview2.setText(s);
      s = as[3];
      if (!StringUtil.isEmpty(s))
        textview3.setText(s);
      break;

    case 4:
      s = as[0];
      if (!StringUtil.isEmpty(s))
        textview.setText(s);
      s = as[1];
      if (!StringUtil.isEmpty(s))
        textview1.setText(s);
      s = as[2];
      if (!StringUtil.isEmpty(s))
        textview2.setText(s);
      s = as[3];
      if (!StringUtil.isEmpty(s))
        textview3.setText(s);
      break;

    case 3:
      s = as[0];
      if (!StringUtil.isEmpty(s))
        textview.setText(s);
      s = as[1];
      if (!StringUtil.isEmpty(s))
        textview1.setText(s);
      s = as[2];
      if (!StringUtil.isEmpty(s))
        textview2.setText(s);
      break;

    case 2:
      s = as[0];
      if (!StringUtil.isEmpty(s))
        textview.setText(s);
      s = as[1];
      if (!StringUtil.isEmpty(s))
        textview1.setText(s);
      break;

    case 1:
      s = as[0];
      if (!StringUtil.isEmpty(s))
        textview.setText(s);
      break;
    }
    // A key missing from the map gives null, and the checks below treat that like an empty value.
    hashmap = CacheUtil.parseQuery(item.getParam());
    s = (String)hashmap.get("pics");
    String price = (String)hashmap.get("price");
    if (price != null && !"".equals(price)) {
      String decodedPrice;
      String priceLabel;
      try {
        decodedPrice = URLDecoder.decode(price, "utf-8");
        priceLabel = new StringBuilder().append("\u4EF7\u683C:").append(
            URLDecoder.decode(price, "utf-8")).toString();
      } catch (UnsupportedEncodingException unsupportedencodingexception) {
        unsupportedencodingexception.printStackTrace();
        // If decoding fails, the label falls back to the raw price, and the zero marker "0.00"
        // hides it.
        decodedPrice = "0.00";
        priceLabel = price;
      }
      // The decoded price is cut to two decimals only to test for zero. For example, "0.004"
      // becomes "0.00" and hides the label, while "12.5" (dot at 2, 2 + 3 > 4) and "7" stay as
      // they are. The label itself shows the full decoded price after a fixed prefix.
      int j = decodedPrice.indexOf(".");
      price = j < 0 || j + 3 > decodedPrice.length() ? decodedPrice : decodedPrice.substring(0, j + 3);
      if ("0.00".equalsIgnoreCase(price)) {
        priceText.setVisibility(View.GONE);
      } else {
        priceText.setVisibility(View.VISIBLE);
      }
      priceText.setText(priceLabel);
    } else {
      priceText.setVisibility(View.GONE);
    }
    if (s != null && !"".equals(s)) {
      try {
        s = URLDecoder.decode(s, "utf-8");
        // A single trailing pipe is removed from the decoded picture address before loading.
        if (s.endsWith("|")) {
          s = s.substring(0, s.length() - 1);
        }
      } catch (UnsupportedEncodingException unsupportedencodingexception2) {
        unsupportedencodingexception2.printStackTrace();
      }
      // The loading drawable replaces the no-image placeholder before the address is passed to the
      // loader along with this row's image view.
      imageview.setImageDrawable(context.getResources().getDrawable(R.drawable.loading_images));
      imageLoader.load(s, imageview, imageCallback);
    }
    return view1;
  }
}
