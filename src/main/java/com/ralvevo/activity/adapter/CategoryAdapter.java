package com.ralvevo.activity.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralvevo.model.CategoryItem;
import com.pc.util.StringUtil;
import com.paichacha.R;

import java.util.ArrayList;
import java.util.List;

public final class CategoryAdapter extends BaseAdapter {
  Context context;
  String code;
  List categories;
  LayoutInflater inflater;

  public CategoryAdapter(Context context2, String code2) {
    context = context2;
    code = code2;
    inflater = LayoutInflater.from(context2);
    categories = parseCategories(code2);
  }

  private CategoryItem getCategory(int i) {
    return (CategoryItem) categories.get(i);
  }

  private static List parseCategories(String s) {
    String as[] = s.split("\r\n");
    int i = 0;
    List list = new ArrayList();
    int j = as.length;
    if (!StringUtil.hasHeader(as)) {
      as = StringUtil.dropFirst(as);
      i = 1;
      j--;
    } else {
      i = 2;
    }
    for (; i < j; i++) {
      String s1 = as[i];
      String as1[] = s1.split(":");
      if (as1.length == 2) {
        CategoryItem categoryitem = new CategoryItem();
        categoryitem.setCode(as1[0]);
        categoryitem.setName(as1[1]);
        list.add(categoryitem);
      }
    }

    return list;
  }

  public final int getCount() {
    int i;
    if (categories == null)
      i = 0;
    else
      i = categories.size();
    return i;
  }

  public final Object getItem(int i) {
    return getCategory(i);
  }

  public final long getItemId(int i) {
    return (long) i;
  }

  public final View getView(int i, View view, ViewGroup viewgroup) {
    CategoryItem categoryitem;
    View view1;
    categoryitem = getCategory(i);
    if (view == null) {
      view1 = inflater.inflate(R.layout.pc_goodcategoriesadapter, null);
    } else {
      view1 = view;
    }
    TextView textview = (TextView) view1.findViewById(R.id.pc_goodcategoriesadapter_ly_txt);
    TextView textview1 = (TextView) view1.findViewById(R.id.pc_goodcategoriesadapter_ly_txt_code);
    String s = categoryitem.getCode();
    int j;
    if (s.length() == 6)
      j = 22;
    else
      j = 14;
    textview.setTextSize(j);
    if (s.length() == 6) {
      j = Color.BLUE;
    } else {
      j = Color.BLACK;
    }
    textview.setTextColor(j);
    textview.setText(categoryitem.getName());
    textview1.setText(s);
    return view1;
  }
}
