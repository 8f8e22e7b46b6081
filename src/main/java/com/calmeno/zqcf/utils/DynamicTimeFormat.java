/*
 * A SimpleDateFormat that takes only the pattern and uses the device's default locale.
 */
package com.calmeno.zqcf.utils;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 刷新头“上次更新”时间的格式
 */
public class DynamicTimeFormat extends SimpleDateFormat {

    public DynamicTimeFormat(String pattern) {
        super(pattern, Locale.getDefault());
    }
}
