/*
 * Reformats the server's yyyy-MM-dd HH:mm:ss time strings as a Chinese date or a weekday name,
 * making a new SimpleDateFormat on each call so no formatter is shared between calls.
 */
package com.pelmetro.example.shenbocai.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

	// 服务器AddDate的格式
	private static final String SERVER_FORMAT = "yyyy-MM-dd HH:mm:ss";

	private static final String[] WEEK_DAYS = { "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六" };

	private static Date parse(String addDate) throws ParseException {
		return new SimpleDateFormat(SERVER_FORMAT, Locale.CHINA).parse(addDate);
	}

	// 例如 2026年12月18日；无法解析时原样返回
	public static String getChinaOfDate(String addDate) {
		try {
			return new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA).format(parse(addDate));
		} catch (ParseException e) {
			return addDate;
		}
	}

	// 例如 星期五；无法解析时返回空串
	public static String getWeekOfDate(String addDate) {
		try {
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(parse(addDate));
			// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so Friday's 6 picks index 5.
			return WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
		} catch (ParseException e) {
			return "";
		}
	}
}
