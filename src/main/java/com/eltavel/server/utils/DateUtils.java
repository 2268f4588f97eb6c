/*
 * Shifts a yyyy-MM-dd date string by n days and returns the result in the same pattern.
 */
package com.eltavel.server.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {

    /**
     * 获取 date 加 n 天后的日期
     *
     * @param date yyyy-MM-dd
     * @param n    数字
     * @return 日期
     */
    public static String getAfterDate(String date, int n) {
        String dateFormat = "yyyy-MM-dd";
        // One formatter both parses the input and formats the result, so both use the same
        // pattern.
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
        Calendar calendar = Calendar.getInstance();
        try {
            Date d = sdf.parse(date);
            calendar.setTime(d);
            // Adding to the day field carries into the month and year, so day 30 of a 31-day month
            // plus 3 gives day 2 of the next month, and a negative n moves backward.
            calendar.add(Calendar.DAY_OF_MONTH, n);
        } catch (Exception e) {
            // Any parse failure is rethrown as an unchecked exception with a fixed message.
            throw new RuntimeException("时间格式解析错误");
        }
        return sdf.format(calendar.getTime());
    }
}
