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
		// 24-hour "HH" is combined with an AM/PM marker, e.g. 14:05 PM.
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm aa", Locale.getDefault());

		return sdf.format(dt);
	}

	public static String getDateDate() {
		Date dt = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault());

		return sdf.format(dt);
	}

}
