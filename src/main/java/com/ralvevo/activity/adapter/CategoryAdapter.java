/*
 * Parses a CRLF-separated block of code:name lines into CategoryItem objects once, in the
 * constructor, and lists them. Six-character codes are drawn larger and in blue.
 */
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

  public CategoryAdapter(Context context, String code) {
    this.context = context;
    this.code = code;
    inflater = LayoutInflater.from(context);
    categories = parseCategories(code);
  }

  private CategoryItem getCategory(int i) {
    return (CategoryItem) categories.get(i);
  }

  /**
   * Lines are split on CRLF only, so text that uses bare LF stays one line. When
   * StringUtil.hasHeader reports false, the array is replaced by StringUtil.dropFirst's result and
   * read from index 1 up to one less than the original line count. Otherwise it is read from index
   * 2 to the end.
   */
  private static List parseCategories(String s) {
    String lines[] = s.split("\r\n");
    int i = 0;
    List list = new ArrayList();
    int j = lines.length;
    if (!StringUtil.hasHeader(lines)) {
      lines = StringUtil.dropFirst(lines);
      i = 1;
      j--;
    } else {
      i = 2;
    }
    for (; i < j; i++) {
      String line = lines[i];
      String fields[] = line.split(":");
      // Only lines with exactly two colon-separated fields are kept. For example, "010000:Food"
      // gives code 010000 and name Food, while "a:b:c" or a line with no colon is skipped.
      if (fields.length == 2) {
        CategoryItem categoryitem = new CategoryItem();
        categoryitem.setCode(fields[0]);
        categoryitem.setName(fields[1]);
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
    return i;
  }

  public final View getView(int i, View view, ViewGroup viewgroup) {
    CategoryItem categoryitem;
    View row;
    categoryitem = getCategory(i);
    if (view == null) {
      row = inflater.inflate(R.layout.pc_goodcategoriesadapter, null);
    } else {
      row = view;
    }
    TextView nameText = (TextView) row.findViewById(R.id.pc_goodcategoriesadapter_ly_txt);
    TextView codeText = (TextView) row.findViewById(R.id.pc_goodcategoriesadapter_ly_txt_code);
    String s = categoryitem.getCode();
    int j;
    // A six-character code gets 22 sp blue text. Any other length, such as "0100", gets 14 sp
    // black.
    if (s.length() == 6)
      j = 22;
    else
      j = 14;
    nameText.setTextSize(j);
    if (s.length() == 6) {
      j = Color.BLUE;
    } else {
      j = Color.BLACK;
    }
    nameText.setTextColor(j);
    nameText.setText(categoryitem.getName());
    codeText.setText(s);
    return row;
  }
}
