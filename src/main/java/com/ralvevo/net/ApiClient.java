/*
 * Builds request URLs for the remote service from the static base URL, path and format fields, and
 * either returns them for callers to fetch or downloads the text through NetUtil. The fetch
 * methods share one parsing pattern: they read the response's "show" string, drop its outer
 * wrapper characters and copy text, param and query from the inner object into a model item. The
 * store and contractor URL builders fall back to the device position held in AppConfig when no
 * coordinates are passed. Every method that calls NetUtil does blocking network I/O on the
 * caller's thread.
 */
package com.ralvevo.net;

import android.util.Log;

import com.ralvevo.model.AppConfig;
import com.ralvevo.model.AttachedInfo;
import com.ralvevo.model.GoodItem;
import com.ralvevo.model.StoreItem;
import com.pc.util.StringUtil;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class ApiClient {

    /**
     * These fields are public and mutable, and each builder reads them at call time, so changing
     * one affects every URL built afterwards.
     */
    public static String baseUrl = "http://api.qrtag.example/";
    public static String tracebackPath = "traceback";
    public static String productContentPath = "prodcontentiamge";
    public static String format = "json";

    /**
     * 获取溯源节点数据 例如抗生素
     * 
     * @param param
     * @return
     * @throws IOException
     * @throws JSONException
     */
    public static GoodItem fetchTraceback(String param) throws IOException, JSONException {
        String json = NetUtil.fetchText(new StringBuilder(baseUrl).append("/")
                .append(tracebackPath).append("/").append(param).append("?format=")
                .append(format).toString());
        JSONObject jsonobj = new JSONObject(json);
        // The boolean is discarded, but getBoolean still throws JSONException when "hasnext" is
        // missing or not a boolean, so such a response is rejected before any item is built.
        jsonobj.getBoolean("hasnext");
        String show = jsonobj.getString("show");
        GoodItem item = null;
        // The show text is treated as one object inside a one-character wrapper on each side:
        // "[{...}]" becomes "{...}". A value of two characters or fewer, such as "[]", leaves item
        // null, so callers must handle a null result.
        if (show != null && show.length() > 2) {
            JSONObject itemJson = new JSONObject(show.substring(1, show.length() - 1));
            item = new GoodItem();
            item.setText(itemJson.getString("text"));
            item.setParam(itemJson.getString("param"));
            item.setQuery(itemJson.getString("query"));
        }
        return item;
    }

    /**
     * 获取溯源节点数据 例如抗生素
     * 
     * @param param
     * @return
     * @throws IOException
     * @throws JSONException
     */
    public static GoodItem fetchTracebackWithParam(String param, String index) throws IOException,
            JSONException {
        // Same flow as fetchTraceback; the only difference is that index is added as an extra path
        // segment after param.
        String json = NetUtil.fetchText(new StringBuilder(baseUrl).append("/")
                .append(tracebackPath).append("/").append(param).append("/").append(index)
                .append("?format=").append(format).toString());
        JSONObject jsonobj = new JSONObject(json);
        jsonobj.getBoolean("hasnext");
        String show = jsonobj.getString("show");
        GoodItem item = null;
        if (show != null && show.length() > 2) {
            JSONObject itemJson = new JSONObject(show.substring(1, show.length() - 1));
            item = new GoodItem();
            item.setText(itemJson.getString("text"));
            item.setParam(itemJson.getString("param"));
            item.setQuery(itemJson.getString("query"));
        }
        return item;
    }

    /**
     * 产品信息查询(包括相关产品)
     * 
     * @param index
     * @param q
     * @param size
     * @return
     */
    public static String fetchProductPage(int index, String q, int size) {
        // index goes into the path, size is sent as the "index" query parameter, and the page size
        // is fixed at 10.
        String url = new StringBuilder(baseUrl).append("/products/").append(index).append("/")
                .append(q).append("?index=").append(size).append("&size=10&format=")
                .append(format).toString();
        Log.d("url", url);
        String str = null;
        // Any failure is printed and swallowed, so a null return means the request failed.
        try {
            str = NetUtil.fetchText(url);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    public static String buildStoreProductsUrl(String storeId, int index) {
        // The page size is fixed at 10; index only picks the page.
        return new StringBuilder(baseUrl)
                .append("/stores/" + storeId + "/" + "products?index=" + index)
                .append("&size=10&format=").append(format).toString();
    }

    public static String buildProductContentUrl(String id, String time, String index) {
        StringBuffer url = new StringBuffer(new StringBuilder(ApiClient.baseUrl).append("/")
                .append(productContentPath).append("/").toString());
        url.append(new StringBuilder(id).append("?").toString());
        // When time is empty, the next parameter starts right after "?", giving "id?&prodDate=..."
        // or "id?&format=json". The replacement below turns that "?&" back into "?".
        if (!StringUtil.isEmpty(time))
            url.append("batchNo=" + time);
        if (!StringUtil.isEmpty(index))
            url.append("&prodDate=" + index);
        url.append("&format=" + format);
        String result = url.toString();
        if (result.contains("?&"))
            result = result.replace("?&", "?");
        return result;
    }

    /**
     * 门店信息查询(包括相关产品)
     * 
     * @param id
     * @param q
     * @param param
     * @param lnglat
     * @param index
     * @return
     */
    public static String buildStoreUrl(String id, String q, String param, String lnglat[],
            int index) {
        StringBuffer url = new StringBuffer(ApiClient.baseUrl);
        url.append("/stores/");
        url.append(new StringBuilder(id).append("/").append(q).append("/").append(param).append("?")
                .toString());
        // A known device location only fills in lnglat when the caller passed null; caller
        // coordinates always win. The array is ordered longitude first, so with location lat 30.5
        // and lng 114.3 the query gets "lnglat=114.3,30.5".
        if (AppConfig.location != null) {
            String lat = String.valueOf(AppConfig.location.getLatitude());
            String lng = String.valueOf(AppConfig.location.getLongitude());
            if (lnglat == null)
                lnglat = new String[] { lng, lat };
        }

        if (lnglat != null && lnglat.length >= 2) {
            url.append("lnglat=" + lnglat[0] + "," + lnglat[1]);
        }

        // A negative index leaves the index parameter out entirely.
        if (index >= 0) {
            url.append("&index=" + index);
        }

        url.append("&size=10");
        url.append("&format=" + format);

        return url.toString();
    }

    /**
     * 拼接承包商查询的url
     * 
     * @param q
     * @param api
     * @param lnglat
     *            经纬度, 已定位时为空则使用当前位置
     * @param index
     *            页数
     * @return
     */
    public static String buildContractorUrl(String q, String api, String lnglat[], int index) {
        // Same query rules as buildStoreUrl, including the location fallback and the
        // longitude-first order; only the path differs.
        StringBuffer url = new StringBuffer(ApiClient.baseUrl);
        url.append("/contractors/");
        url.append(new StringBuilder(q).append("/").append(api).append("?").toString());
        if (AppConfig.location != null) {
            String lat = String.valueOf(AppConfig.location.getLatitude());
            String lng = String.valueOf(AppConfig.location.getLongitude());
            if (lnglat == null)
                lnglat = new String[] { lng, lat };
        }

        if (lnglat != null && lnglat.length >= 2) {
            url.append("lnglat=" + lnglat[0] + "," + lnglat[1]);
        }

        if (index >= 0) {
            url.append("&index=" + index);
        }

        url.append("&size=10");
        url.append("&format=" + format);

        return url.toString();
    }

    /**
     * 门店搜索热门关键字 注意: 获取时间应该避免在主线程中 调用 因为需要访问网络
     * 
     * @return
     * @throws IOException
     */
    public static String[] fetchStoreHotwords() throws IOException {
        String hotwords = NetUtil.fetchText(storeHotwordsUrl());
        // Only CRLF line breaks split the list. A body that uses bare LF comes back as a single
        // element, unlike fetchProductHotwords.
        return hotwords.trim().split("\\r\\n");
    }

    /**
     * 获取其他渠道品的通用信息
     * 
     * @param url
     * @return
     * @throws JSONException
     * @throws IOException
     */
    public static AttachedInfo fetchAttached(String url) throws IOException, JSONException {
        // 23 is the length of the prefix literal, so the substring starts just after it. If the
        // prefix is absent, indexOf gives -1, the start becomes 22, and the code is taken from
        // that offset of the input.
        int startIndex = url.indexOf("http://qrtag.example/b/") + 23;
        String index = url.substring(startIndex, url.length());
        String json = NetUtil.fetchText(new StringBuilder(baseUrl).append("/")
                .append("attached").append("/").append(index).append("?format=")
                .append(format).toString());
        JSONObject jsonobj = new JSONObject(json);
        String show = jsonobj.getString("show");
        AttachedInfo item = null;
        // There is no null check on show here, unlike fetchTraceback, so the length check alone
        // decides whether an item is built.
        if (show.length() > 2) {
            JSONObject itemJson = new JSONObject(show.substring(1, show.length() - 1));
            item = new AttachedInfo();
            item.setText(itemJson.getString("text"));
            item.setParam(itemJson.getString("param"));
            item.setQuery(itemJson.getString("query"));
        }
        return item;
    }

    /**
     * 级联查询接口
     * 
     * @param province
     *            省
     * @param city
     *            市
     * @param district
     *            县
     * @return
     * @throws IOException
     */
    public static String fetchDistrict(String province, String city, String district)
            throws IOException {
        StringBuffer url = new StringBuffer(ApiClient.baseUrl);
        url.append("/district/");
        // Each segment is URL-encoded as UTF-8, so Chinese place names travel safely in the path.
        // A null or empty city or district simply drops that level, which gives the province-only
        // and province/city queries.
        url.append(URLEncoder.encode(province, "utf-8"));
        if (city != null && !"".equals(city)) {
            url.append("/");
            url.append(URLEncoder.encode(city, "utf-8"));
        }
        if (district != null && !"".equals(district)) {
            url.append("/");
            url.append(URLEncoder.encode(district, "utf-8"));
        }

        // This one uses the output-enabled fetch with the shorter connect timeout. CRLF pairs are
        // removed from the body before it is returned.
        return NetUtil.fetchTextWithOutput(url.toString()).replace("\r\n", "");
    }

    /**
     * 检测是否更新
     * 
     * @return
     */
    public static HashMap checkUpdate() {
        String url = new StringBuilder(baseUrl).append("/checkUpdate").toString();
        String str = null;
        try {
            // Only the network call is guarded. A fetch failure returns null, while parse errors
            // further down still propagate.
            str = NetUtil.fetchText(url);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        // Each line must be "name:number", for example "version:12", which maps "version" to 12.
        // Lines with no colon or more than one are skipped. A non-integer value makes
        // Integer.parseInt throw NumberFormatException to the caller.
        String strs[] = str.split("\r\n");
        if (strs != null && strs.length > 0) {
            HashMap map = new HashMap();
            int i = 0;
            String keyValues[];
            while (i < strs.length) {
                keyValues = strs[i].split(":");
                if (keyValues.length == 2)
                    map.put(keyValues[0], Integer.parseInt(keyValues[1]));
                i++;
            }
            return map;
        } else
            return null;
    }

    /**
     * 产品详情
     * 
     * @param param
     * @return
     * @throws IOException
     * @throws JSONException
     */
    public static GoodItem fetchProduct(String param) throws IOException, JSONException {
        // No format query parameter is appended here. The parsing and null-on-short-show rules
        // match fetchTraceback.
        String json = NetUtil.fetchText(new StringBuilder(baseUrl).append("/")
                .append("products").append("/").append(param).toString());
        JSONObject jsonobj = new JSONObject(json);
        jsonobj.getBoolean("hasnext");
        String show = jsonobj.getString("show");
        GoodItem item = null;
        if (show.length() > 2) {
            JSONObject itemJson = new JSONObject(show.substring(1, show.length() - 1));
            item = new GoodItem();
            item.setText(itemJson.getString("text"));
            item.setParam(itemJson.getString("param"));
            item.setQuery(itemJson.getString("query"));
        }
        return item;
    }

    /**
     * 产品搜索热门关键字 注意: 获取时间应该避免在主线程中 调用 因为需要访问网络
     * 
     * @return
     * @throws IOException
     */
    public static String[] fetchProductHotwords() throws IOException {
        String hotwords = NetUtil.fetchText(productHotwordsUrl());
        // An empty body yields null rather than an empty array. Otherwise any CR is removed before
        // splitting on LF, so both CRLF and LF bodies split into lines.
        if (StringUtil.isEmpty(hotwords))
            return null;
        return hotwords.trim().replace("\r", "").split("\n");
    }

    public static StoreItem fetchStore(String param) throws IOException, JSONException {
        String json = NetUtil.fetchText(new StringBuffer(baseUrl).append("/")
                .append("stores").append("/").append(param).append("?format="+format).toString());
        JSONObject jsonobj = new JSONObject(json);
        String show = jsonobj.getString("show");
        // Unlike the other fetchers there is no length guard, so a show shorter than two
        // characters makes substring throw. This method never returns null.
        show = show.substring(1, show.length() - 1);
        new JSONObject(show);
        jsonobj = new JSONObject(show);
        StoreItem item = new StoreItem();
        item.setText(jsonobj.getString("text"));
        item.setParam(jsonobj.getString("param"));
        item.setQuery(jsonobj.getString("query"));
        return item;
    }
    
    /**
     * The returned URLs are fetched by fetchProductHotwords and fetchStoreHotwords.
     */
    public static String productHotwordsUrl() {
        return new StringBuffer(baseUrl).append("/hotwords/product").toString();
    }

    public static String storeHotwordsUrl() {
        return new StringBuffer(baseUrl).append("/hotwords/store").toString();
    }

    public static String[] splitLines(String lines) {
        // Same normalisation as fetchProductHotwords. A null argument throws NullPointerException.
        return lines.trim().replace("\r", "").split("\n");
    }

    /**
     * 区域过滤的列表
     * 
     * @return
     * @throws IOException
     */
    public static String fetchDistricts() throws IOException {
        // Returns the raw body without parsing, so callers handle the format themselves.
        return NetUtil.fetchText(new StringBuffer(baseUrl).append("/districts").toString());
    }

    public static String fetchCategories() throws IOException {
        return NetUtil.fetchText(new StringBuffer(baseUrl).append("/categories")
                .append("/product").toString());
    }

}
