/*
 * Formats a date with a pattern through a new SimpleDateFormat on each call, in the default time
 * zone.
 */
package com.torsavio.world.helper;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {

	/**
	 * 按格式输出时间，如 "yyyyMMddHH"
	 */
	public static String getDateTime(String pattern, Date date) {
		return new SimpleDateFormat(pattern).format(date);
	}
}
