/*
 * Static date helpers over SimpleDateFormat with a fixed locale, creating a new formatter on every
 * call.
 */
package com.lanrivo.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

	/**
	 * 按格式解析时间字符串, 如 "yyyy-MM-dd HH:mm:ss"; 无法解析时返回 null
	 */
	public static Date parse(String text, String pattern) {
		try {
			// A fresh formatter per call because SimpleDateFormat is not thread-safe. Null text
			// throws NullPointerException, which is not caught here.
			return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
		} catch (ParseException e) {
			e.printStackTrace();
			return null;
		}
	}

	public static String format(Date date, String pattern) {
		return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
	}

	/**
	 * 剩余时间显示为 时:分:秒, 已过时显示 00:00:00
	 */
	public static String formatCountdown(long millis) {
		// Negative input counts as zero, and hours do not wrap at 24. Example: 90061000 ms is
		// 90061 s, shown as 25:01:01.
		long seconds = Math.max(millis, 0) / 1000;
		return String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
	}
}
