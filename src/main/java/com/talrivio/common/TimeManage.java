/*
 * Formats the current time in the default locale as a weekday name, a 12-hour clock or
 * month/day/year. Each call builds its own SimpleDateFormat, so no formatter is shared between
 * threads.
 */
package com.talrivio.common;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeManage {

	public static String getDateWeek() {
		Date date = new Date();
		// 指定模式
		SimpleDateFormat dateFm = new SimpleDateFormat("E", Locale.getDefault()); // "E"表示星期，可以去字符串看看文档

		return dateFm.format(date);
	}

	public static String getDateTime() {
		Date dt = new Date();
		// 12-hour "hh" with an AM/PM marker, e.g. 02:05 PM.
		SimpleDateFormat sdf = new SimpleDateFormat("hh:mm aa", Locale.getDefault());

		return sdf.format(dt);
	}

	public static String getDateDate() {
		Date dt = new Date();
		// Month comes first, with month and day padded to two digits and the year to four.
		SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault());

		return sdf.format(dt);
	}

}
