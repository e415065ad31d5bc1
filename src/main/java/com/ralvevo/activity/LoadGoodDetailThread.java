/*
 * Builds the product for the detail screen and its first store page in the background, then posts
 * a renderer to the activity's handler. Online, blank parameter, text and query of the fetched
 * product are filled from values passed to the activity; offline, the product is built from those
 * values alone. The query then refreshes the query value used as product id, the product is added
 * to the browsing record once, and stores are loaded.
 */
package com.ralvevo.activity;

import com.ralvevo.model.AppConfig;
import com.ralvevo.model.GoodItem;
import com.ralvevo.net.ApiClient;
import com.ralvevo.net.CacheUtil;
import com.pc.util.StringUtil;

import java.util.HashMap;

/**
 * <b>获取商品明细数据</b>
 *
 */
final class LoadGoodDetailThread extends Thread {
    final GoodDetailActivity activity;

    LoadGoodDetailThread(GoodDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            if (CacheUtil.isNetworkAvailable(activity)) {
				// 去服务取得id取得商品详情
				activity.good = ApiClient.fetchProduct(activity.queryValue);
				// 设置参数
				if (StringUtil.isEmpty(activity.good.getParam())) {
					activity.good.setParam(activity.param);
				}
				// 设置文本信息
				if (StringUtil.isEmpty(activity.good.getText())) {
					activity.good.setText(activity.text);
				}
				if (StringUtil.isEmpty(activity.good.getQuery())) {
					activity.good.setQuery(activity.query);
				}
			} else {
				activity.good = new GoodItem();
				activity.good.setParam(activity.param);
				activity.good.setText(activity.text);
				activity.good.setQuery(activity.query);
			}

			activity.query = activity.good.getQuery();
			if (activity.query != null
					&& !"".equals(activity.query)) {
				// Expects key=value: a query such as id=42 gives 42, while one with no '=' or with
				// more than one leaves queryValue as it was.
				String[] queryParts = activity.query.split("=");
				if (queryParts.length == 2) {
					activity.queryValue = queryParts[1];
				}
			}
			activity.good.setId(activity.queryValue);
			// 将查询结果保存到本地
			// 判断数据库中是否存在该条记录，如果不存在则新增
			if (!activity.recordDao.isBrowsedGoods(activity.good
					.getId())) {
				activity.recordDao.addBrowsedGoods(activity.good);
			}
			// 使用查询参数加载门店列表
			activity.stores = activity.loadResults(
					AppConfig.cityCode, activity.queryValue,
					activity.location, activity.page);

		} catch (Exception e) {
			e.printStackTrace();
			// 商品没取到: 如同无网络, 用传入的商品信息
			if (activity.good == null) {
				activity.good = new GoodItem();
				activity.good.setParam(activity.param);
				activity.good.setText(activity.text);
				activity.good.setQuery(activity.query);
				activity.good.setId(activity.queryValue);
			}
		}
		// If parsing the parameter throws, nothing is posted and the screen is not rendered.
		try {
			final HashMap<String, String> resultMap = CacheUtil
					.parseQuery(activity.good.getParam());
			activity.handler.post(new GoodDetailRenderer(this, resultMap));
		} catch (Exception e) {
			e.printStackTrace();
		}
    }

}
