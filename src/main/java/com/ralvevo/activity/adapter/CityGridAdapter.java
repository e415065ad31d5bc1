/*
 * Shows CityItem objects as grid cells that display each city's name. The items are supplied from
 * outside through setItems.
 */
package com.ralvevo.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralvevo.model.CityItem;
import com.paichacha.R;

import java.util.List;

public final class CityGridAdapter extends BaseAdapter {
  Context context;
  List items;
  LayoutInflater inflater;

  public CityGridAdapter(Context context) {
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

  /**
   * Until setItems is given a list, items is null and the count is 0, so no cell is requested.
   */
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
    CityItem cityItem;
    View view1;
    cityItem = getCityItem(i);
    // A recycled cell is kept as it is, and only its name text is overwritten.
    if (view == null) {
      view1 = inflater.inflate(R.layout.city_gridview_item, null);
    } else {
      view1 = view;
    }
    ((TextView) view1.findViewById(R.id.name)).setText(cityItem.getName());
    return view1;
  }
}
