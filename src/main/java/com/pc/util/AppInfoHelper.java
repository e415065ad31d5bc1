/*
 * Wraps one Context to do three things: read this app's version name, start a phone call by
 * number, and write a new contact into the contacts provider. No state is kept apart from the
 * context, and every call works through it directly.
 */
package com.pc.util;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;

/**
 * 版本号、拨号、保存联系人
 */
public final class AppInfoHelper {
	private final Context context;

	public AppInfoHelper(Context context) {
		this.context = context;
	}

	/**
	 * Looks up this package's own PackageInfo and returns its versionName, or null when the
	 * package manager cannot find the package.
	 */
	public String getVersionName() {
		try {
			return context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	// 打开拨号界面，由用户确认拨打
	public void dial(String phone) {
		context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
	}

	/**
	 * ACTION_CALL places the call without the confirmation step that dial shows, and the platform
	 * requires the CALL_PHONE permission for it.
	 */
	public void callPhone(String phone) {
		context.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone)));
	}

	/**
	 * Inserts a blank raw contact to get its id, then adds two data rows that point to that id: a
	 * structured name row and a mobile phone row.
	 */
	public void saveContact(String name, String phone) {
		ContentResolver resolver = context.getContentResolver();
		ContentValues values = new ContentValues();
		// The values are still empty here, so a blank raw contact is created. parseId reads the
		// trailing numeric id from the URI that comes back.
		long rawId = ContentUris.parseId(resolver.insert(RawContacts.CONTENT_URI, values));

		values.put(Data.RAW_CONTACT_ID, rawId);
		values.put(Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE);
		values.put(StructuredName.DISPLAY_NAME, name);
		resolver.insert(Data.CONTENT_URI, values);

		// Cleared so the name columns from the previous row do not carry over into the phone row.
		values.clear();
		values.put(Data.RAW_CONTACT_ID, rawId);
		values.put(Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE);
		values.put(Phone.NUMBER, phone);
		values.put(Phone.TYPE, Phone.TYPE_MOBILE);
		resolver.insert(Data.CONTENT_URI, values);
	}
}
