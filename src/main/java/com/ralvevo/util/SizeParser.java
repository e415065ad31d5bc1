/*
 * Removes every character except digits and dots before parsing, so " 16pt " gives 16.0, and an
 * empty remainder gives 0.
 */
package com.ralvevo.util;

/**
 * 解析尺寸文字，如 "16"、"16pt"、"12.5"
 */
public final class SizeParser {

	public static float parseSize(String s) {
		String num = s.trim().replaceAll("[^0-9.]", "");
		return num.length() == 0 ? 0f : Float.parseFloat(num);
	}
}
