/*
 * Shows CityItem objects, supplied through setItems, as a list that mixes title rows and city
 * rows, each with its own layout. The count is 0 while no list has been set.
 */
package com.ralvevo.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvevo.model.CityItem;
import com.paichacha.R;

import java.util.List;

public final class CityListAdapter extends BaseAdapter {
  Context context;
  List items;
  LayoutInflater inflater;

  public CityListAdapter(Context context) {
    this.context = context;
    inflater = LayoutInflater.from(context);
  }

  private CityItem getCityItem(int i) {
    return (CityItem) items.get(i);
  }

  public final List getItems() {
    return items;
  }

  public final void setItems(List list) {
    items = list;
  }

  public final int getCount() {
    int i;
    if (items == null)
      i = 0;
    else
      i = items.size();
    return i;
  }

  public final Object getItem(int i) {
    return getCityItem(i);
  }

  public final long getItemId(int i) {
    return i;
  }

  public final View getView(int i, View view, ViewGroup viewgroup) {
    CityItem item;
    View view1;
    item = getCityItem(i);
    // Both branches inflate a fresh row, so a passed-in view is never reused and a title row is
    // never shown where a city row belongs, or the reverse.
    if (view != null) {
      if (item.isTitle()) {
        view1 = inflater.inflate(R.layout.pcity_list_title, null);
      } else {
        view1 = inflater.inflate(R.layout.pcity_list_item, null);
        ImageView imageview = (ImageView) view1.findViewById(R.id.img);
        // The city row's image view is visible only when the item has a non-null image, and the
        // image itself is not set here.
        if (item.getImage() != null)
          imageview.setVisibility(View.VISIBLE);
        else
          imageview.setVisibility(View.GONE);
      }
    } else
    if (item.isTitle()) {
      view1 = inflater.inflate(R.layout.pcity_list_title, null);
    } else {
      view1 = inflater.inflate(R.layout.pcity_list_item, null);
      ImageView imageview = (ImageView) view1.findViewById(R.id.img);
      if (item.getImage() != null)
        imageview.setVisibility(View.VISIBLE);
      else
        imageview.setVisibility(View.GONE);
    }
    ((TextView) view1.findViewById(R.id.name)).setText(item.getName());
    return view1;
  }
}
