/*
 * Converts between date pattern strings, Date objects and epoch-millisecond longs, and compares
 * epoch-second timestamps with the current time. Each call builds its own SimpleDateFormat, and
 * parse or format failures are printed and turned into null, 0 or an empty string instead of being
 * thrown. compareWithNow and getTimeDiffWithNow read the current time at minute precision by
 * formatting it as "yyyy-MM-dd HH:mm" and parsing it back, so seconds and milliseconds are dropped
 * before comparing.
 */
package com.jalrarix.rent.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class MyDateUtils {

    /**
     * Returns null when the pattern is invalid or the text does not parse, because the catch
     * covers every Exception.
     */
    public static Date stringToDate(String format, String dateString) {
        Date date = null;
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
            date = simpleDateFormat.parse(dateString);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    public static long dateToLong(Date date) {
        // A null date, such as a failed stringToDate result, throws NullPointerException here.
        return date.getTime();
    }

    /**
     * Returns null when the pattern is invalid or date is null.
     */
    public static String dateToString(String format, Date date) {
        String dateString = null;
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
            dateString = simpleDateFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dateString;
    }

    /**
     * Returns 0 on failure, which is the same value the epoch instant itself would give.
     */
    public static long stringToLong(String format, String dateString) {
        long dateLong = 0;
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
            dateLong = dateToLong(simpleDateFormat.parse(dateString));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dateLong;
    }

    public static Date longToDate(String format, long dateLong) {
        Date date = null;
        try {
            date = new Date(dateLong);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Formats the millisecond value in the default time zone by going through longToDate and
     * dateToString.
     */
    public static String longToString(String format, long dateLong) {
        String dateString = null;
        try {
            dateString = dateToString(format, longToDate(format, dateLong));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dateString;
    }

    /**
     * An unparseable dateString makes date null, and setTime then throws, because nothing here
     * catches it.
     */
    public static String addDays(String format, String dateString, int daynumber) {
        String dateNewString = "";
        Date date = stringToDate(format, dateString);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar normalises overflow, so adding 3 days to the 30th of a 31-day month gives the
        // 2nd of the next month, and a negative daynumber moves back.
        calendar.add(calendar.DATE, daynumber);
        Date Date2 = calendar.getTime();
        dateNewString = dateToString(format, Date2);
        return dateNewString;
    }

    /**
     * 返回值：0 其他，1 即将开始，2 进行中，3 已过期
     */
    public static String compareWithNow(String startDate, String endDate) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // startDate and endDate are epoch seconds as text, so they are scaled by 1000; a
        // non-numeric value throws NumberFormatException. Both ends are inclusive, so a current
        // minute equal to the end still returns "2". For example, if the time is 10:05:42, it is
        // compared as 10:05:00.
        if (stringToLong("yyyy-MM-dd HH:mm", formatter.format(new Date()))
                < longToDate("yyyy-MM-dd HH:mm", Long.parseLong(startDate) * 1000).getTime()) {
            return "1";
        } else if (stringToLong("yyyy-MM-dd HH:mm", formatter.format(new Date())) >=
                longToDate("yyyy-MM-dd HH:mm", Long.parseLong(startDate) * 1000).getTime()
                && stringToLong("yyyy-MM-dd HH:mm", formatter.format(new Date())) <=
                longToDate("yyyy-MM-dd HH:mm", Long.parseLong(endDate) * 1000).getTime()) {
            return "2";
        } else if (stringToLong("yyyy-MM-dd HH:mm", formatter.format(new Date())) >
                longToDate("yyyy-MM-dd HH:mm", Long.parseLong(endDate) * 1000).getTime()) {
            return "3";
        } else {
            return "0";
        }
    }

    /**
     * 获取时间到当前日期间隔
     */
    public static String getTimeDiffWithNow(String startTimes) {
        //得到毫秒数
        String timesDiff = "1分钟";
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        long currentTime = stringToLong("yyyy-MM-dd HH:mm", formatter.format(new Date()));
        // startTimes is in epoch seconds; the current time is truncated to the minute in the line
        // above it.
        long oldTime = longToDate("yyyy-MM-dd HH:mm", Long.parseLong(startTimes) * 1000).getTime();
        long diff = currentTime - oldTime;
        //得到天数
        long days = diff / (1000 * 60 * 60 * 24);
        // Buckets are tried from largest to smallest. 400 days gives "1年", 45 days gives 45/30 =
        // "1个月", and exactly 30 or 365 days fall into the larger bucket.
        if (days >= 365) {
            // The long literal keeps the year length in milliseconds from overflowing int, because
            // 31,536,000,000 does not fit.
            return diff / (1000L * 60 * 60 * 24 * 365) + "年";
        } else if (days >= 30 && days <= 365) {
            return diff / (1000L * 60 * 60 * 24 * 30) + "个月";
        } else if (days >= 1 && days <= 30) {
            return days + "天";
        }
        //得到小时
        long hours = diff / (60 * 60 * 1000);
        // Reached only when diff is under one day. For example, 90 minutes gives hours = 1, so
        // "1小时".
        if (hours >= 1 && hours < 24) {
            return hours + "小时";
        }
        //得到分钟
        long minutes = (diff / (60 * 1000));
        if (minutes >= 1 && minutes < 60) {
            return minutes + "分钟";
        }
        // A diff under one minute, or a negative diff from a start time in the future, matches no
        // bucket and falls back to "1分钟".
        return timesDiff;
    }

    /**
     * 给去掉末尾4个字符的日期补上当年年份，再按指定格式转换
     */
    public static String getTime(String format, String dateString) {
        String endTimeParse = "";
        try {
            String nowDate = "" + Calendar.getInstance().get(Calendar.YEAR);
            // If dateString has fewer than 4 characters, substring throws and the method returns
            // "". Otherwise, "<current year>年" is put in front of the text with its last four
            // characters removed, and the result is parsed as "yyyy年MM月dd日".
            endTimeParse = dateToString(format, new SimpleDateFormat("yyyy年MM月dd日").parse(nowDate + "年" + dateString.substring(0, dateString.length() - 4)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return endTimeParse;
    }

}
