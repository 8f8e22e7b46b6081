/*
 * Static string helpers: newline clean-up, truncation with a "..." suffix, emptiness checks for
 * strings and collections, a hand-built JSON array of image entries, digit grouping, splitting of
 * '#' and '|' lists, and money formatting with BigDecimal and DecimalFormat. The formatting and
 * truncation helpers catch exceptions and return the input rather than throw.
 */
package com.calmeno.utils;

import com.calmeno.zqcf.utils.CommunalUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class StringUtils {


    private StringUtils() {
    }

    /**
     * 替换换行符
     *
     */
    public static String formatString(String content) {
        return formatString(content, false);
    }

    /**
     * 替换换行符
     *
     */
    public static String formatString(String content, boolean removExmarks) {
        try {
            if (!isNoEmpty(content)) {
                return "";
            }
            String temp = content.trim().replaceAll("\r", "\n")
                    .replaceAll("\n\\s{2,}", "\n\n")
                    .replaceAll("\n{3,}", "\n\n");
            return temp;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return content;
    }

    /**
     * Trims and turns each \n into <br/> for HTML display; null or empty gives "".
     */
    public static String formatStringHtml(String content) {
        try {
            if (content != null && content.length() > 0) {
                return content.trim().replaceAll("\n", "<br/>");
            } else {
                return "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return content;
    }

    /**
     * Longer than 7 keeps the first 6 characters plus "...", so "abcdefgh" becomes "abcdef...";
     * length 7 or less, and null, pass through unchanged.
     */
    public static String cutOutUserName(String name) {
        try {
            if (name != null && name.length() > 7) {
                return name.substring(0, 6) + "...";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return name;
    }

    /**
     * Same scheme with limit 6, keeping 5 characters.
     */
    public static String cutOutBigDeityUserName(String name) {
        try {
            if (name != null && name.length() > 6) {
                return name.substring(0, 5) + "...";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return name;
    }

    //截取4位字符加省略号
    public static String cutOutUserNameList(String name) {
        // A 5-character name is returned as is; "abcdef" becomes "abcd...".
        try {
            if (name != null && name.length() > 5) {
                return name.substring(0, 4) + "...";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return name;
    }

    /**
     * Same as cutOutUserNameList but with a space after the "...".
     */
    public static String cutOutUserNameListBlank(String name) {
        try {
            if (name != null && name.length() > 5) {
                return name.substring(0, 4) + "... ";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return name;
    }

    //截取4位字符加省略号
    public static String cutOutNameList(String name) {
        try {
            if (name != null && name.length() > 5) {
                return name.substring(0, 4) + "...";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return name;
    }

    public static String cutOutText(String text) {
        try {
            if (text != null && text.length() > 7) {
                return text.substring(0, 6) + "...";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return text;
    }

    //截取length-1位加省略号
    public static String cutOutText(String text, int length) {
        // "abcdefg" with length 5 gives "abcd...", two characters longer than length; a length of
        // 0 or less returns the text unchanged.
        try {
            if (text != null && length > 0 && text.length() > length) {
                return text.substring(0, length - 1) + "...";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return text;
    }

    /**
     * Length checks only, so a whitespace-only string counts as non-empty.
     */
    public static boolean isEmpty(String string) {
        return string == null || string.length() <= 0;
    }

    public static boolean isNoEmpty(String string) {
        return string != null && string.length() > 0;
    }

    public static boolean isEmpty(List<?> list) {
        return list == null || list.size() <= 0;
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.size() <= 0;
    }

    public static boolean isNoEmpty(List<?> list) {
        return list != null && list.size() > 0;
    }

    public static boolean isNoEmpty(Map<?, ?> map) {
        return map != null && map.size() > 0;
    }

    public static boolean isNoEmpty(Set<?> set) {
        return set != null && set.size() > 0;
    }

    public static boolean isGifHttp(String url) {
        return CommunalUtils.isGifHttp(url);
    }

    public static String toLowerCase(String language) {
        if (isNoEmpty(language)) return language.toLowerCase();
        return "";
    }

    /**
     * One object per image with sort_order counted from 0; ["a","b"] gives
     * [{"post_img":"a","sort_order":"0","is_length":"0"},{"post_img":"b","sort_order":"1","is_length":"0"}].
     * Every value is quoted as a string and none is escaped; a null or empty list returns null.
     */
    public static String httpImageBuilderByString(List<String> images, boolean isPic) {
        if (isNoEmpty(images)) {
            StringBuilder imagesStr = new StringBuilder("[");
            List<String> list = images;
            int sort_order = 0;
            for (String value : list) {
                imagesStr.append("{");
                httpFileBuilder(imagesStr, "post_img", value, false);
                httpFileBuilder(imagesStr, "sort_order", sort_order, false);
                httpFileBuilder(imagesStr, "is_length", 0, true);
                imagesStr.append("}");
                imagesStr.append(",");
                sort_order++;
            }
            // Drops the comma left after the last object before closing the array.
            CharSequence raw = imagesStr.subSequence(0, imagesStr.length() - 1);
            imagesStr = new StringBuilder(raw);
            imagesStr.append("]");
            raw = null;
            return imagesStr.toString();
        }
        return null;
    }

    /**
     * Appends "key":"value" using the value's toString, then a comma unless isLast.
     */
    public static void httpFileBuilder(StringBuilder stringBuilder, String key, Object value, boolean isLast) {
        stringBuilder.append("\"" + key + "\":");
        stringBuilder.append("\"" + value + "\"");
        if (!isLast) {
            stringBuilder.append(",");
        }
    }

    public static boolean isNoEmptyAndIndexFloat(String value) {
        // True for any non-empty value other than the literals "封" and "-".
        return StringUtils.isNoEmpty(value) && !"封".equals(value) && !"-".equals(value);
    }

    public static int strLength(String value) {
        if (isNoEmpty(value)) {
            return value.length();
        } else {
            return 0;
        }
    }

    /**
     * 每隔length个字符之间插入一个空格
     *
     */
    public static String newBankBlankByBankNumber(String str, int length) {
        // str must be non-null and length positive; "12345678" with length 4 gives "1234 5678",
        // with no space at either end.
        String newStr = "";
        char[] charArray = str.toCharArray();
        for (int i = 0; i < charArray.length; i++) {
            char c = charArray[i];
            if (i % length == 0 && i > 0) {
                newStr += " ";
            }
            newStr += c;
        }
        return newStr;
    }

    /**
     * 将直播的红单内容转换成List集合
     *
     */
    public static List<String> lotteryStrConversionList(String str) {
        // Splits on '#', then each part on '|', and flattens: "a|b#c" gives [a, b, c]. An inner
        // empty segment, as in "a##b", adds an empty string, while split drops trailing empty
        // segments; null or empty input gives an empty list.
        List<String> list = new ArrayList<>();
        if (StringUtils.isNoEmpty(str)) {
            String split1[] = str.split("#");
            if (split1 != null && split1.length > 0) {
                for (String s : split1) {
                    list.addAll(List.of(s.split("\\|")));
                }
            }
        }
        return list;
    }

    /**
     * 格式化奖金金额
     *
     */
    public static String getBonusStr(BigDecimal big) {
        // big must be non-null. 250000000 divides to 2.5 and truncates to "2.50亿"; smaller values
        // with digits after the point go to two places with HALF_DOWN, so 12.345 gives "12.34" and
        // 1.5 gives "1.50"; 100 gives "100.00".
        BigDecimal divisor = new BigDecimal(100000000);
        if (big.compareTo(divisor) >= 0) { // 判断value是否大于等于divisor
            return big.divide(divisor).setScale(2, RoundingMode.DOWN).toString() + "亿";
        }
        if (getNumberPfDecimalPlace(big) > 0) { // 判断是否有小数位数
            return big.setScale(2, RoundingMode.HALF_DOWN).toString();
        }
        return big.toString() + ".00";
    }

    /**
     * 获取BigDecimal数值小数位数
     */
    public static int getNumberPfDecimalPlace(BigDecimal value) {
        // Counts characters after the point in the plain string, trailing zeros included: "1.50"
        // gives 2 and "12" gives 0.
        int index = value.toPlainString().indexOf("."); // 获取小数点的索引位置
        if (index < 0) {
            return 0; // 如果数值不包含小数点，返回小数位数为0
        }
        return (value.toPlainString().length() - 1) - index;
    }


    /**
     * double类型小数点保留两位，不四舍五入，截取
     */
    public static Double calculatedValue(double costValue) {
        // Truncates toward zero, so 1.239 gives 1.23 and -1.239 gives -1.23; Locale.US keeps '.'
        // as the separator so parseDouble accepts the text.
        DecimalFormat format = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
        format.setRoundingMode(RoundingMode.DOWN);
        String value = format.format(costValue);
        return Double.parseDouble(value);
    }
}
