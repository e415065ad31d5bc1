/*
 * Static string helpers with three jobs: null and blank tests, splitting category text whose first
 * line is a header, and telling what scanned text holds by regular expression (EAN-13 digits, web
 * link, tel URI, SMS, email or vCard). The vCard helpers walk the card line by line. Each line is
 * keyed on the part before its first colon and first semicolon.
 */
package com.pc.util;

/**
 * 字符串判断与条码内容解析
 */
public final class StringUtil {

	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}

	public static boolean isBlank(String s) {
		// trim() makes a string of only spaces or tabs count as blank, which isEmpty would not.
		return s == null || s.trim().length() == 0;
	}

	// 品类文本：第一行为表头（非空），第二行为“编码:标题”，其后每行“编码:名称”
	public static boolean hasHeader(String[] lines) {
		return lines.length > 0 && !isBlank(lines[0]);
	}

	public static String[] dropFirst(String[] lines) {
		String[] rest = new String[Math.max(lines.length - 1, 0)];
		System.arraycopy(lines, 1, rest, 0, rest.length);
		return rest;
	}

	// 各行没有用制表符分列
	public static boolean isFlat(String[] lines) {
		for (int i = 0; i < lines.length; i++) {
			if (lines[i].indexOf('\t') >= 0)
				return false;
		}
		return true;
	}

	// 表头之后各行的第一列
	public static String[] splitColumns(String[] lines) {
		String[] first = dropFirst(lines);
		for (int i = 0; i < first.length; i++) {
			// Keeps the text before the first tab, so a line without a tab stays whole.
			first[i] = first[i].split("\t")[0];
		}
		return first;
	}

	public static String afterColon(String s) {
		// With no colon, indexOf gives -1 and the whole string comes back; "a:b:c" gives "b:c".
		return s.substring(s.indexOf(':') + 1);
	}

	public static boolean isEan13(String s) {
		return s != null && s.matches("[0-9]{13}");
	}

	public static boolean isUrl(String s) {
		return s != null && s.matches("(?i)(https?://|www\\.)\\S+");
	}

	public static boolean isTelUri(String s) {
		return s != null && s.matches("(?i)tel:\\+?[0-9-]+");
	}

	// smsto:号码:内容 或 sms:号码:内容
	public static boolean isSms(String s) {
		// (?s) lets the message body run over several lines, and the number part may not contain a
		// colon, so "smsto:123:hi" matches.
		return s != null && s.matches("(?is)sms(to)?:[^:]+:.+");
	}

	public static boolean isSmsUri(String s) {
		return isSms(s);
	}

	public static boolean isEmail(String s) {
		return s != null && s.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
	}

	public static boolean isVCard(String s) {
		return s != null && s.startsWith("BEGIN:VCARD") && (s.contains("TEL:") || s.contains("TEL;"))
				&& s.contains("END:VCARD");
	}

	public static boolean isContactCard(String s) {
		return isVCard(s);
	}

	// FN 优先，否则 N（姓;名 连写）
	public static String getVCardName(String s) {
		String name = "";
		String[] lines = s.split("\r?\n");
		for (int i = 0; i < lines.length; i++) {
			String key = vCardKey(lines[i]);
			String value = afterColon(lines[i]).trim();
			if ("FN".equals(key))
				return value;
			if ("N".equals(key))
				name = value.replace(";", "");
		}
		return name;
	}

	// 姓名、电话以外的各行（单位、邮箱、地址等）
	public static String getVCardExtra(String s) {
		StringBuilder sb = new StringBuilder();
		String[] lines = s.split("\r?\n");
		for (int i = 0; i < lines.length; i++) {
			String key = vCardKey(lines[i]);
			// Wrapping the key in commas stops prefix hits, so NOTE is kept even though N is in
			// the list.
			if (key.length() == 0 || ",BEGIN,END,VERSION,N,FN,TEL,".contains("," + key + ","))
				continue;
			if (sb.length() > 0)
				sb.append("\n");
			sb.append(key).append(":").append(afterColon(lines[i]).trim());
		}
		return sb.toString();
	}

	private static String vCardKey(String line) {
		int colon = line.indexOf(':');
		if (colon < 0)
			return "";
		// "TEL;TYPE=CELL:123" gives TEL: parameters after the first semicolon are cut and the key
		// is upper-cased.
		return line.substring(0, colon).split(";")[0].trim().toUpperCase();
	}

	public static boolean matchesAny(String s, String[] parts) {
		for (int i = 0; i < parts.length; i++) {
			if (s.contains(parts[i]))
				return true;
		}
		return false;
	}
}
