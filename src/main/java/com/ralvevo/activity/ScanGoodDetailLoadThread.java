/*
 * Background thread that fetches the product content for the activity's queryId, batchNumber and
 * productionTime. It stores the raw text, the hasnext flag and the show array on the activity. It
 * then sends the activity's uiHandler a message whose what is 2 on success, or 1 if any step
 * threw.
 */
package com.ralvevo.activity;

import android.os.Message;

import com.ralvevo.net.ApiClient;
import com.ralvevo.net.NetUtil;

import org.json.JSONArray;
import org.json.JSONObject;

final class ScanGoodDetailLoadThread extends Thread {
    final ScanGoodDetailQueryClickListener listener;

    ScanGoodDetailLoadThread(ScanGoodDetailQueryClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        Message msg = new Message();
        try {
            listener.activity.productContent = NetUtil
                    .fetchText(ApiClient.buildProductContentUrl(
                            listener.activity.queryId, listener.activity.batchNumber,
                            listener.activity.productionTime));
            // The raw text is already stored before parsing, so a later failure still leaves
            // productContent updated while hasNext and contentItems keep their old values.
            JSONObject tabJson = new JSONObject(listener.activity.productContent);
            listener.activity.hasNext = tabJson.getBoolean("hasnext");
            String showJson = tabJson.getString("show");
            // A show string longer than two characters, meaning more than a bare pair of brackets,
            // has its outer brackets stripped and is parsed as one object. A parse error there
            // lands in the catch and reports 1.
            if (showJson.length() > 2) {
                JSONObject detailJson = new JSONObject(showJson
                        .substring(1, showJson.length() - 1));
            }
            listener.activity.contentItems = new JSONArray(showJson);
            // The what value is 2 only once every field has been stored, so the handler may read
            // them.
            msg.what = 2;
        } catch (Exception e2) {
            msg.what = 1;
            e2.printStackTrace();
        }

        listener.activity.uiHandler.sendMessage(msg);
    }
}
