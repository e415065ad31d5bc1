/*
 * Background loader for the store detail screen. It fills activity.store either from the network
 * by query or, offline, from the link, text and parameter values the activity already holds,
 * records the store in browse history once, derives the goods key from the store link and loads
 * the current goods page. Finally it parses the store's parameter string into a map and posts a
 * StoresDetailPopulateTask, which builds the pages on the handler's thread.
 */
package com.ralvevo.activity;

import com.ralvevo.model.StoreItem;
import com.ralvevo.net.ApiClient;
import com.ralvevo.net.CacheUtil;

import java.util.HashMap;

final class StoresDetailLoadThread extends Thread
{
  final StoresDetailActivity activity;

  StoresDetailLoadThread(StoresDetailActivity paramStoresDetailActivity)
  {
    this.activity = paramStoresDetailActivity;
  }

  @Override
  public final void run()
  {
    try
    {
      if (CacheUtil.isNetworkAvailable(this.activity))
      {
        this.activity.store = ApiClient.fetchStore(this.activity.query);
      }
      else
      {
        this.activity.store = new StoreItem();
        this.activity.store.setParam(this.activity.parm);
        this.activity.store.setQuery(this.activity.link);
        this.activity.store.setText(this.activity.text);
      }
      // The id is set from query in both branches, so browse and collection records use the same
      // key.
      this.activity.store.setId(this.activity.query);
      if (!this.activity.collectDao.isBrowsed(this.activity.store.getId()))
        this.activity.collectDao.saveBrowsed(this.activity.store);
      String storeLink = this.activity.store.getQuery();
      if ((storeLink != null) && (!"".equals(storeLink)))
      {
        // the goods key is the value part of a "name=value" link
        String[] linkParts = storeLink.split("=");
        // Only an exact two-part link sets the key: "id=42" gives "42", while "a=b=c" or a link
        // without "=" leaves the previous key.
        if (linkParts.length == 2)
          this.activity.key = linkParts[1];
      }
      this.activity.results = this.activity.loadGoods(this.activity.key, this.activity.page);
    }
    catch (Exception localException1)
    {
      localException1.printStackTrace();
      // 门店没取到: 如同无网络, 用传入的门店信息
      if (this.activity.store == null)
      {
        this.activity.store = new StoreItem();
        this.activity.store.setParam(this.activity.parm);
        this.activity.store.setQuery(this.activity.link);
        this.activity.store.setText(this.activity.text);
        this.activity.store.setId(this.activity.query);
      }
    }
    try
    {
      HashMap localHashMap = CacheUtil.parseQuery(this.activity.store.getParam());
      // The populate task is posted only when parsing succeeds; if parseQuery throws, the pages
      // are not built.
      this.activity.handler.post(new StoresDetailPopulateTask(this, localHashMap));
    }
    catch (Exception localException2)
    {
      localException2.printStackTrace();
    }
  }
}
