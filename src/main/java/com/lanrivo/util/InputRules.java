/*
 * Static checks of form input against fixed regular expressions, plus masking of ID numbers and
 * conversion to traditional Chinese script for matching locales. Every check returns false for
 * null instead of throwing.
 */
package com.lanrivo.util;

import java.util.Locale;
import java.util.regex.Pattern;

import android.icu.text.Transliterator;

/**
 * 表单输入校验(邮箱、手机号、姓名)与显示文字处理
 */
public class InputRules {

	private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)+$");
	// 大陆手机号: 1 开头共 11 位
	private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
	// 香港电话: 8 位数字
	private static final Pattern HK_PHONE = Pattern.compile("^[2-9]\\d{7}$");
	// 汉字姓名, 少数民族姓名可用间隔号
	private static final Pattern CHINESE_NAME = Pattern.compile("^[\\u4e00-\\u9fa5]+(·[\\u4e00-\\u9fa5]+)*$");
	// 香港姓名: 汉字或英文字母(单词间可有空格)
	private static final Pattern HK_NAME = Pattern.compile("^([\\u4e00-\\u9fa5]+|[A-Za-z]+( [A-Za-z]+)*)$");

	public static boolean isEmail(String email) {
		return matches(EMAIL, email);
	}

	public static boolean isPhoneNumber(String phone) {
		return matches(MOBILE, phone);
	}

	public static boolean isHkPhoneNumber(String phone) {
		return matches(HK_PHONE, phone);
	}

	public static boolean isChineseName(String name) {
		return matches(CHINESE_NAME, name);
	}

	public static boolean isHkName(String name) {
		// Trimmed first, so leading or trailing spaces pass. Inner spaces are allowed only between
		// English words.
		return matches(HK_NAME, name == null ? null : name.trim());
	}

	/**
	 * 身份证号只显示前 4 位和后 4 位, 中间用 * 代替
	 */
	public static String formatIdentityNumber(String number) {
		// Eight characters or fewer come back unchanged. Example: an 18-character number keeps
		// characters 0-3 and 14-17 and shows 10 stars between them.
		if (number == null || number.length() <= 8) {
			return number;
		}
		StringBuilder masked = new StringBuilder(number.substring(0, 4));
		for (int i = 4; i < number.length() - 4; i++) {
			masked.append('*');
		}
		return masked.append(number.substring(number.length() - 4)).toString();
	}

	/**
	 * 繁体中文环境(台湾、香港)下把简体文字转为繁体, 其他环境原样返回
	 */
	public static String localizeScript(String text) {
		Locale locale = Locale.getDefault();
		// Traditional script is chosen for language zh with region TW, HK or MO, or with the Hant
		// script.
		boolean traditional = "zh".equals(locale.getLanguage())
				&& ("TW".equals(locale.getCountry()) || "HK".equals(locale.getCountry()) || "MO".equals(locale.getCountry()) || "Hant".equals(locale.getScript()));
		if (text == null || !traditional) {
			return text;
		}
		// android.icu Transliterator needs API level 24 or later. "Hans-Hant" is the standard ICU
		// simplified-to-traditional transform.
		return Transliterator.getInstance("Hans-Hant").transliterate(text);
	}

	private static boolean matches(Pattern pattern, String s) {
		// The null check comes first, so matcher is never called with null.
		return s != null && pattern.matcher(s).matches();
	}
}
