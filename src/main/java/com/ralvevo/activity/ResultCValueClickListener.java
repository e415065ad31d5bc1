/*
 * On click, opens CacheUtil's call dialog for the second element of the content parts given at
 * construction. The dialog is reached through the renderer's outer activity, so the array needs at
 * least two entries.
 */
package com.ralvevo.activity;

import android.view.View;

import com.ralvevo.net.CacheUtil;

final class ResultCValueClickListener implements View.OnClickListener {
    final ResultCDetailRenderer outer;
    private final String[] parts;

    ResultCValueClickListener(ResultCDetailRenderer renderer, String[] contentParts) {
        outer = renderer;
        parts = contentParts;
    }

    @Override
    public final void onClick(View v) {
        CacheUtil.showCallDialog(outer.outer.activity, parts[1]);
    }
}
