/*
 * Turns timestamps into chat-style Chinese time labels. formatTimestamp renders the timestamp as a
 * "yyyy-MM-dd HH:mm:ss" string through formatDateTime, and formatTimeText parses it back. It then
 * picks a pattern by comparing the time's year and day of year with now.
 */
package com.solrarix.client.ui.util;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {
	public static long now() {
		return new Date().getTime();
	}
	
	public static String formatTimestamp(long timestamp, boolean isChatPage) {
		// Zero is shown as the current moment, and the string round trip drops milliseconds.
		timestamp = timestamp == 0 ? now() : timestamp;
		return formatTimeText(formatDateTime(timestamp), isChatPage);
	}
    /**
	 * 格式化时间: 凌晨 HH:mm、早上 HH:mm、中午 HH:mm、下午 HH:mm、晚上 HH:mm
	 * 昨天 早上 HH:mm
	 * MM月dd日 早上 HH:mm
	 * yyyy年MM月dd日 早上 HH:mm
	 * 
	 * 如果是聊天界面，今天以前的时间只显示 昨天、月日 或 年月日，不显示时刻
	 * 
	 * @param dateTime 格式为 yyyy-MM-dd HH:mm:ss 的时间
	 * @param isChatPage 是否为聊天界面
	 * @return 格式化后的时间，无法解析时返回原字符串
	 */
	public static String formatTimeText(String dateTime, boolean isChatPage) {
		// A null input returns null; a string the parser rejects is logged and returned unchanged.
		if(null != dateTime) {
			String format = "yyyy-MM-dd HH:mm:ss";
			SimpleDateFormat sdf = new SimpleDateFormat(format,Locale.CHINESE);
			Date date = null;
			try {
				date = sdf.parse(dateTime);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			if(null != date) {
                Calendar calendar = Calendar.getInstance();
                Calendar now = Calendar.getInstance();
				calendar.setTime(date);
				// Future times are clamped to now, so a label never shows a time ahead of the
				// present.
				if(calendar.compareTo(now) > 0) {
				    /* 时间不超过当前时间 */
					calendar = now;
				}	
                int year = calendar.get(Calendar.YEAR);
                int hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
                int dayOfYear = calendar.get(Calendar.DAY_OF_YEAR);
                
                int nowY = now.get(Calendar.YEAR);
                int nowD = now.get(Calendar.DAY_OF_YEAR);

                boolean showClock = true;
                String chatTime = "";
                
                // Only the year and the day of year are compared. With today at day 101, day 100
                // gives the yesterday label and day 99 or earlier the month-day form. Any earlier
                // year, even the day just before New Year, gets the full date.
                if (year < nowY) {
                    showClock = false;
                    /* yyyy年MM月dd日  */
                    chatTime = "yyyy年MM月dd日"; 
                } else if (dayOfYear + 1 < nowD) {
                    showClock = false;
                    /* MM月dd日  */
                    chatTime = "MM月dd日";
                } else if (dayOfYear + 1 == nowD) {
                    showClock = false;
                    /* 昨天  */
                    chatTime = "昨天";
                }
                // On the chat page, earlier days show only the date pattern. Today's times, and
                // all times off the chat page, get a period label and HH:mm.
                if (isChatPage && !showClock) {
                	SimpleDateFormat mSdf = new SimpleDateFormat(chatTime, Locale.SIMPLIFIED_CHINESE);
					return mSdf.format(calendar.getTime());
                } else {
                	/* 时间显示 */
                	if (hourOfDay < 6) {
                		chatTime += " 凌晨";
                	} else if (hourOfDay < 12) {
                		chatTime += " 早上";
                	} else if (hourOfDay < 14) {
                		chatTime += " 中午";
                	} else if (hourOfDay < 18) {
                		chatTime += " 下午";
                	} else {
                		chatTime += " 晚上";
                	}
                }
                
                // For today chatTime starts empty, so 09:30 formats as a leading space, the
                // morning label and "09:30". The Chinese characters are literal text to
                // SimpleDateFormat.
                chatTime += "HH:mm";
                
                SimpleDateFormat mSdf = new SimpleDateFormat(chatTime, Locale.SIMPLIFIED_CHINESE);

				return mSdf.format(calendar.getTime());
			}
		}
		return dateTime;
	}
	
	@SuppressLint("SimpleDateFormat") public static String formatDateTime(long timeStamp) {
		Date date = new Date(timeStamp);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return sdf.format(date);
	}
}
