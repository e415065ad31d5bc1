/*
 * Classifies the first record of the first NDEF message and returns its format code,
 * CacheUtil.separator and the content. The checks run in a fixed order: empty record, well-known
 * text, vCard with a TEL line, a URI-convertible record that is not of external type, and
 * otherwise unsupported. When no content results, the format becomes "empty" unless it is
 * "no-support", and the content becomes a localized message. The static filters and tech lists
 * cover the NDEF, tech and tag discovery actions and the common tag technologies.
 */
package com.ralvevo.util.nfc;

import android.content.IntentFilter;
import android.content.res.Resources;
import android.net.Uri;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.os.Parcelable;

import com.paichacha.R;
import com.ralvevo.net.CacheUtil;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * 解析NFC标签的NDEF消息，返回 格式 + CacheUtil.separator + 内容
 * 格式：U 网址；T 文本；text/x-vCard 名片（内容为电话）；empty 空标签；no-support 不支持
 */
public final class NdefTextParser {

	public static IntentFilter[] intentFilters = {
			new IntentFilter(NfcAdapter.ACTION_NDEF_DISCOVERED),
			new IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED),
			new IntentFilter(NfcAdapter.ACTION_TAG_DISCOVERED) };

	public static String[][] techLists = { { "android.nfc.tech.Ndef" },
			{ "android.nfc.tech.NdefFormatable" }, { "android.nfc.tech.NfcA" },
			{ "android.nfc.tech.NfcB" }, { "android.nfc.tech.NfcF" },
			{ "android.nfc.tech.NfcV" }, { "android.nfc.tech.IsoDep" } };

	/**
	 * tag is not read. msgs must hold NdefMessage parcels, and only the first record of msgs[0] is
	 * examined.
	 */
	public static String parse(Parcelable tag, Resources res, Parcelable[] msgs) {
		String format = "empty";
		String content = "";
		// A null or empty msgs skips parsing and ends with the empty-tag message.
		if (msgs != null && msgs.length > 0) {
			NdefRecord record = ((NdefMessage) msgs[0]).getRecords()[0];
			byte[] payload = record.getPayload();
			// The MIME type and URI views are computed up front; each is null when the record does
			// not map to that kind.
			String mime = record.toMimeType();
			// Only MIME types ending in "vcard" are searched, with the payload decoded as UTF-8 to
			// find a TEL line.
			String tel = mime != null && mime.endsWith("vcard")
					? telOf(new String(payload, StandardCharsets.UTF_8)) : null;
			Uri uri = record.toUri();
			if (record.getTnf() == NdefRecord.TNF_EMPTY) {
				format = "empty";
			} else if (record.getTnf() == NdefRecord.TNF_WELL_KNOWN
					&& Arrays.equals(record.getType(), NdefRecord.RTD_TEXT)) {
				// 状态字节：最高位为UTF-16，低6位为语言代码长度
				int langLength = payload[0] & 0x3f;
				format = "T";
				// Status byte 0x02 means UTF-8 with a 2-byte language code such as en, so the text
				// starts at index 3 and runs payload.length - 3 bytes.
				content = new String(payload, 1 + langLength, payload.length - 1 - langLength,
						(payload[0] & 0x80) == 0 ? StandardCharsets.UTF_8 : StandardCharsets.UTF_16);
			} else if (tel != null) {
				format = "text/x-vCard";
				content = tel;
			} else if (uri != null && record.getTnf() != NdefRecord.TNF_EXTERNAL_TYPE) {
				// 网址前缀已按NFC前缀表展开
				format = "U";
				content = uri.toString();
			} else {
				format = "no-support";
			}
		}
		// Also fires when a text record or a TEL value is empty, so format "T" with empty content
		// becomes "empty".
		if (content.length() == 0) {
			if (!"no-support".equals(format))
				format = "empty";
			// "no-support" keeps its format and gets the not-supported message; every other case
			// gets the empty-tag message.
			content = res.getString("empty".equals(format) ? R.string.empty_nfc : R.string.not_support_nfc);
		}
		return format + CacheUtil.separator + content;
	}

	// 名片中的电话
	private static String telOf(String vcard) {
		// Accepts LF or CRLF line ends. The first line that starts with TEL in any case and has a
		// colon after its first character wins, so "tel;TYPE=CELL:123" gives "123".
		String[] lines = vcard.split("\r?\n");
		for (int i = 0; i < lines.length; i++) {
			if (lines[i].toUpperCase().startsWith("TEL") && lines[i].indexOf(':') > 0)
				return lines[i].substring(lines[i].indexOf(':') + 1).trim();
		}
		// Without a TEL line the result is null, and parse goes on to try the record as a URI.
		return null;
	}
}
