/*
 * Holds no state; the constructor accepts a Context and ignores it.
 */
package com.pc.util;

import android.content.Context;

/**
 * 本地存储（商店列表中持有，暂未使用）
 */
public final class LocalStore {

	public LocalStore(Context context) {
	}
}
