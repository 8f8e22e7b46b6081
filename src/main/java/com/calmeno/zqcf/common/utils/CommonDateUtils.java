/*
 * Formats a millisecond duration as zero-padded hours, minutes and seconds, either as separate
 * parts or joined with " : " or with 时/分/秒 units. Every method splits the value the same way:
 * whole hours first, then the remainder below an hour for minutes, then the remainder below a
 * minute for seconds, and leftover milliseconds are dropped. Hours are not wrapped at 24. Negative
 * durations print as zeros in every field, because each field's threshold check fails for them.
 */
package com.calmeno.zqcf.common.utils;

/**
 * Name：Common
 */
public class CommonDateUtils {

    /**
     * Unit sizes in milliseconds, used as the divisors and moduli below.
     */
    private static final long SECOND_LONG = 1 * 1000;
    private static final long MINUTE_LONG = 60 * 1000;
    private static final long HOUR_LONG = 60 * 60 * 1000;
    private static final long DAY_LONG = 24 * 60 * 60 * 1000;

    /**
     * Whole hours padded to two digits; 100 hours or more print all their digits, e.g. 360,000,000
     * ms gives "100".
     */
    public static String hour(long duration){
        StringBuffer sb = new StringBuffer();
        if(duration >= HOUR_LONG){
            long hour = duration / HOUR_LONG;
            if (hour >= 10){
                sb.append(hour);
            } else {
                sb.append("0" + hour);
            }
        } else {
            sb.append("00");
        }
        return sb.toString();
    }

    /**
     * Minutes within the current hour: 3,725,000 ms leaves 125,000 after the hour modulo, which
     * gives 2 and so "02".
     */
    public static String minute(long duration){
        StringBuffer sb = new StringBuffer();
        // 移除小时部分
        duration = duration % HOUR_LONG;
        if(duration >= MINUTE_LONG){
            long minute = duration / MINUTE_LONG;
            if (minute >= 10){
                sb.append(minute);
            } else {
                sb.append("0" + minute);
            }
        } else {
            sb.append("00");
        }
        return sb.toString();
    }

    /**
     * Seconds within the current minute: 3,725,000 % 3,600,000 = 125,000, then % 60,000 = 5,000,
     * giving "05"; remainders under 1,000 ms give "00".
     */
    public static String second(long duration){
        StringBuffer sb = new StringBuffer();
        // 移除小时部分
        duration = duration % HOUR_LONG;
        // 移除分钟部分
        duration = duration % MINUTE_LONG;

        if(duration >= SECOND_LONG){
            long second =duration/SECOND_LONG;
            if (second >= 10){
                sb.append(second);
            } else {
                sb.append("0" + second);
            }
        } else {
            sb.append("00");
        }
        return sb.toString();
    }

    /**
     * 根据毫秒 获得时分秒拼接字符串
     * @param duration 毫秒数
     * @return str
     */
    public static String timeStrByTimeMillis(long duration){
        // Builds all three fields in one pass, so 3,725,000 ms gives "01 : 02 : 05". The hour
        // branch has to run before the modulo that drops the hours.
        StringBuffer sb = new StringBuffer();
        if(duration >= HOUR_LONG){
            long hour = duration / HOUR_LONG;
            if (hour >= 10){
                sb.append(hour + " : ");
            } else {
                sb.append("0" + hour + " : ");
            }
        } else {
            sb.append("00 : ");
        }

        // 移除小时部分
        duration = duration % HOUR_LONG;

        if(duration >= MINUTE_LONG){
            long minute = duration / MINUTE_LONG;
            if (minute >= 10){
                sb.append(minute + " : ");
            } else {
                sb.append("0" + minute + " : ");
            }
        } else {
            sb.append("00 : ");
        }

        // 移除分钟部分
        duration = duration % MINUTE_LONG;

        if(duration >= SECOND_LONG){
            long second = duration / SECOND_LONG;
            if (second >= 10){
                sb.append(second);
            } else {
                sb.append("0" + second);
            }
        } else {
            sb.append("00");
        }
        return sb.toString();
    }

    /**
     * 根据毫秒 获得时分秒拼接字符串
     * @param duration 毫秒数
     * @return str
     */
    public static String timeStrWordageByTimeMillis(long duration){
        // Uses the same splitting as timeStrByTimeMillis but with unit characters, so 3,725,000 ms
        // gives "01时02分05秒". 秒 is appended after both seconds branches, so it is always present.
        StringBuffer sb = new StringBuffer();
        if(duration >= HOUR_LONG){
            long hour = duration / HOUR_LONG;
            if (hour >= 10){
                sb.append(hour + "时");
            } else {
                sb.append("0" + hour + "时");
            }
        } else {
            sb.append("00时");
        }

        // 移除小时部分
        duration = duration % HOUR_LONG;

        if(duration >= MINUTE_LONG){
            long minute = duration / MINUTE_LONG;
            if (minute >= 10){
                sb.append(minute + "分");
            } else {
                sb.append("0" + minute + "分");
            }
        } else {
            sb.append("00分");
        }

        // 移除分钟部分
        duration = duration % MINUTE_LONG;

        if(duration >= SECOND_LONG){
            long second = duration / SECOND_LONG;
            if (second >= 10){
                sb.append(second);
            } else {
                sb.append("0" + second);
            }
        } else {
            sb.append("00");
        }
        sb.append("秒");
        return sb.toString();
    }
}
