/*
 * Text watcher that inserts a space into the manual search text whenever the trimmed length is a
 * non-zero multiple of six; the other two callbacks do nothing.
 */
package com.ralvevo.activity;

import android.text.Editable;
import android.text.TextWatcher;

final class SearchTextWatcher implements TextWatcher  {
    final ManualSearchActivity activity;

    SearchTextWatcher(ManualSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        String s = activity.searchInput.getText().toString();
        int currentlen = activity.searchInput.getSelectionStart();
        // The space goes just before the cursor. Typing the sixth character of "123456" with the
        // cursor at 6 inserts at 5, giving "12345 6". That insert fires this method again, but the
        // trimmed length is now 7, so it stops.
        if (currentlen > 0 && s.trim().length() != 0 && s.trim().length() % 6 == 0) {
            editable.insert(currentlen - 1, " ");
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
