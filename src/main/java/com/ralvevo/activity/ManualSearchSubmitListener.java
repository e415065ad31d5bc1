/*
 * Reads the manual search box on click and shows a toast when it is empty. Otherwise it passes the
 * text, trimmed and with all spaces removed, to the static route method. route picks one
 * destination activity from the shape of the text and an optional barcode format. It checks, in
 * order: traceback codes, the tag-URL prefix, link or contact content, and finally falls back to a
 * product search. This listener always passes a null format.
 */
package com.ralvevo.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.pc.util.StringUtil;
import com.ralvevo.net.Validator;

final class ManualSearchSubmitListener implements View.OnClickListener {
    final ManualSearchActivity activity;

    ManualSearchSubmitListener(ManualSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        String search_code = activity.searchInput.getText().toString();
        if (StringUtil.isEmpty(search_code)) {
            Toast.makeText(activity, "亲，请输入搜索内容！", Toast.LENGTH_LONG)
                    .show();
        } else {
            // All spaces are dropped, not just the outer ones, so "1234 5678" is routed as
            // "12345678". A null format means the EAN_13 book check below cannot match.
            route(activity, search_code.trim().replaceAll(" ", ""), null);
        }
    }

    /**
     * 按内容跳转：物流码 -> 扫描详情；附加信息码 -> 模式 2；网址、电话、短信、邮件、名片、扫描的图书/期刊/乐谱码 -> ResultCActivity；其它 -> 商品搜索
     */
    static void route(Activity activity, String search_code, String formatType) {
        // Only the two ResultCActivity branches use this shared intent; the other branches build
        // their own explicit intents.
        Intent intent = new Intent();
        // Traceback codes are tested first, so a code matching these validators never reaches the
        // URL or product-search branches.
        if (Validator.isUrlCode20(search_code)
                || Validator.isDigitCode16Or20(search_code)) {
            Intent i = new Intent(activity,ScanGoodDetailActivity.class);
            // Keeps only the text after the last slash, e.g. "a/b/XYZ" gives "XYZ". A code with no
            // slash gets index -1 + 1 = 0 and is kept whole.
            i.putExtra("traceback_code",
                    search_code.substring(search_code.lastIndexOf("/") + 1, search_code
                            .length()));
            activity.startActivity(i);
        } else if (search_code.startsWith("http://qrtag.example/b/")) {
            // 附加信息码 -> 模式 2，查询附加信息
            intent.setClass(activity, ResultCActivity.class);
            intent.putExtra("show_text", search_code);
            // Mode 2 asks ResultCActivity for the extra information. This prefix is tested before
            // the generic URL check, so these tags get mode 2 rather than mode 3.
            intent.putExtra("mode", 2);
            activity.startActivity(intent);
        } else if (StringUtil.isUrl(search_code)
                || Validator.isPhoneNumber(search_code)
                || StringUtil.isTelUri(search_code)
                || StringUtil.isSmsUri(search_code)
                || StringUtil.isEmail(search_code)
                || StringUtil.isContactCard(search_code)
                || ("EAN_13".equals(formatType) && search_code.matches("97[789][0-9]{10}"))) {
            // Mode 3 covers links, phone numbers, tel/SMS URIs, email and contact cards. It also
            // covers EAN_13 scans of 13 digits starting 977, 978 or 979, e.g. 9787111234567. The
            // format is forwarded as given.
            intent.setClass(activity, ResultCActivity.class);
            intent.putExtra("show_text", search_code);
            intent.putExtra("mode", 3);
            intent.putExtra("formatType", formatType);
            activity.startActivity(intent);
        } else {
            Intent i = new Intent(activity,GoodSearchResultActivity.class);
            // Any other text becomes a product search with search_type 1.
            i.putExtra("searchText", search_code);
            i.putExtra("search_type", 1);
            activity.startActivity(i);
        }
    }
}
