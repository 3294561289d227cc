/*
 * Converts between double, String and BigDecimal so that amounts round and print without binary
 * floating-point noise. The String rounders come in two families: floorString, ceilString and
 * their relatives call setScaleString and keep exactly scale decimals, while roundToString,
 * roundStringToString, floorTo and ceilTo round in BigDecimal, pass the result through a double
 * and print it with trailing zeros removed. formatWanYi builds on roundToString to shorten large
 * amounts with the 万 or 亿 string resource, and the arithmetic helpers wrap exact BigDecimal
 * operations before narrowing back to double. The class keeps no state.
 */
package com.pingan.baselibs.utils;

import android.text.TextUtils;

import com.pingan.baselibs.AppHolder;
import com.pingan.baselibs.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * Decimal操作工具类
 */
public class DecimalUtils {

    /**
     * Aliases of BigDecimal's integer rounding modes, for passing to setScaleString, roundToString
     * and roundStringToString; ROUND_UP rounds away from zero and ROUND_DOWN toward zero,
     * negatives included.
     */
    public static final int ROUND_UP = BigDecimal.ROUND_UP;

    public static final int ROUND_DOWN = BigDecimal.ROUND_DOWN;

    public static final int ROUND_HALF_UP = BigDecimal.ROUND_HALF_UP;

    /**
     * DecimalFormat("0") rounds to a whole number with its default HALF_EVEN mode, so 2.5 gives 2
     * and 3.5 gives 4; a result outside the int range makes Integer.parseInt throw
     * NumberFormatException.
     */
    public static int toInt(double value) {
        return Integer.parseInt(new java.text.DecimalFormat("0").format(value));
    }

    /**
     * Null or empty input yields "0"; other text must parse as a BigDecimal or
     * NumberFormatException escapes. toPlainString expands exponents, so "1E+3" gives "1000", and
     * only a single trailing ".0" is stripped: "12.0" gives "12" while "12.50" stays as is.
     */
    public static String toPlainTrimmed(String str) {
        if (TextUtils.isEmpty(str)) {
            return "0";
        }
        BigDecimal bigDecimal = new BigDecimal(str);
        String result = bigDecimal.toPlainString();
        if (bigDecimal.toPlainString().endsWith(".")) {
            result = result.substring(
                    0, result.length() - 1);
        }
        if (bigDecimal.toPlainString().endsWith(".0")) {
            result = result.substring(
                    0, result.length() - 2);
        }
        return result;
    }

    /**
     * 将double数值不要格式化
     */
    public static String doubleToPlainString(double Num) {
        // String.valueOf gives the shortest decimal text of the double, so 0.1 stays 0.1 instead
        // of its exact binary expansion; 3.0 becomes "3.0" and is trimmed to "3", and 1.0E10
        // prints as "10000000000". NaN and infinities cannot be parsed by BigDecimal and throw
        // NumberFormatException.
        BigDecimal bigDecimal = new BigDecimal(String.valueOf(Num));
        String result = bigDecimal.toPlainString();
        if (bigDecimal.toPlainString().endsWith(".")) {
            result = result.substring(
                    0, result.length() - 1);
        }
        if (bigDecimal.toPlainString().endsWith(".0")) {
            result = result.substring(
                    0, result.length() - 2);
        }
        return result;
    }

    /**
     * Returns the value with exactly scale decimals, padded with zeros. Null or blank input gives
     * "0", a scale of 0 or less returns the trimmed text unrounded, and text BigDecimal cannot
     * parse comes back trimmed instead of throwing. Example: ("12.345", 2, ROUND_DOWN) gives
     * "12.34" and ("7", 2, ROUND_HALF_UP) gives "7.00".
     */
    public static String setScaleString(String dbl, int scale, int roundingMode) {
        if (dbl == null) {
            return "0";
        }

        String str = dbl.trim();

        if (str.length() == 0) {
            return "0";
        }

        if (scale <= 0) {
            return str;
        }
        if (!str.contains(".")) {
            str += ".";
        }
        try {
            return new BigDecimal(str).setScale(scale, roundingMode).toString();
        } catch (java.lang.NumberFormatException nfe) {
            return str;
        }
    }

    /**
     * 例：原值:12345.5678 --&gt; 结果：12345.56
     */
    public static String floorString(String originalVal, int scale) {
        // ROUND_DOWN truncates toward zero, so "-1.239" at scale 2 gives "-1.23".
        return setScaleString(originalVal, scale, BigDecimal.ROUND_DOWN);
    }

    public static String roundHalfUpString(String originalVal, int scale) {
        return setScaleString(originalVal, scale, BigDecimal.ROUND_HALF_UP);
    }

    public static String ceilString(String originalVal, int scale) {
        // ROUND_UP moves away from zero whenever a digit is discarded: "1.231" at scale 2 gives
        // "1.24" and "-1.231" gives "-1.24".
        return setScaleString(originalVal, scale, BigDecimal.ROUND_UP);
    }

    public static String floorDoubleString(double originalVal, int scale) {
        // String.valueOf may print large doubles in exponent form such as "1.0E10"; setScaleString
        // still parses it and returns plain digits, here "10000000000.00" at scale 2.
        return setScaleString(String.valueOf(originalVal), scale, BigDecimal.ROUND_DOWN);
    }

    public static String roundHalfUpDoubleString(double originalVal, int scale) {
        return setScaleString(String.valueOf(originalVal), scale, BigDecimal.ROUND_HALF_UP);
    }

    public static String ceilDoubleString(double originalVal, int scale) {
        return setScaleString(String.valueOf(originalVal), scale, BigDecimal.ROUND_UP);
    }

    /**
     * String.valueOf of a finite double always contains a dot ("3.0", "1.0E10"), so finite input
     * takes the rounding path. The value is rounded in BigDecimal, turned back into a double and
     * printed by doubleToPlainString, which drops trailing zeros: 2.345 with scale 2 and
     * ROUND_HALF_UP gives "2.35", and 3.999 gives "4".
     */
    public static String roundToString(double dbl, int scale, int roundingMode) {
        if (!String.valueOf(dbl).contains(".")) {
            return doubleToPlainString(dbl);
        }
        return doubleToPlainString(new BigDecimal(doubleToPlainString(dbl)).setScale(scale, roundingMode)
                .doubleValue());
    }

    /**
     * dbl must be non-null. Text without a dot, such as "12" or "1E5", only goes through
     * toPlainTrimmed ("12", "100000") and is not rounded. Otherwise the rounded value passes
     * through a double, so "1.50" at scale 2 comes back as "1.5".
     */
    public static String roundStringToString(String dbl, int scale, int roundingMode) {
        if (!dbl.contains(".")) {
            return toPlainTrimmed(dbl);
        }
        return doubleToPlainString(new BigDecimal(dbl).setScale(scale, roundingMode)
                .doubleValue());
    }

    /**
     * Same path as roundToString with ROUND_DOWN: 9.999 at scale 2 gives "9.99".
     */
    public static String floorTo(double dbl, int scale) {
        if (!String.valueOf(dbl).contains(".")) {
            return doubleToPlainString(dbl);
        }
        return doubleToPlainString(new BigDecimal(doubleToPlainString(dbl)).setScale(scale, BigDecimal.ROUND_DOWN)
                .doubleValue());
    }

    /**
     * Returns a double rather than text, so the result is the nearest binary value, e.g. 1.239 at
     * scale 2 returns 1.23.
     */
    public static double floorToDouble(double dbl, int scale) {
        if (!String.valueOf(dbl).contains(".")) {
            return dbl;
        }
        return new BigDecimal(doubleToPlainString(dbl))
                .setScale(scale, BigDecimal.ROUND_DOWN)
                .doubleValue();
    }

    /**
     * Rounds away from zero: 1.001 at scale 2 gives "1.01".
     */
    public static String ceilTo(double dbl, int scale) {
        if (!String.valueOf(dbl).contains(".")) {
            return doubleToPlainString(dbl);
        }
        return doubleToPlainString(new BigDecimal(doubleToPlainString(dbl)).setScale(scale, BigDecimal.ROUND_UP)
                .doubleValue());
    }

    /**
     * 判定小数点后面是否刚好有scale位小数
     */
    public static boolean hasExactDecimals(String string, int scale) {

        if (TextUtils.isEmpty(string)) {
            return false;
        }

        // Counts the characters after the first dot. For "12.34", the length 5 minus the index 2
        // is 3, which equals scale 2 plus 1. Text with no dot is false for every scale, including
        // 0.
        return string.contains(".") && string.length() - string.indexOf(".") == scale + 1;
    }

    public static boolean hasMoreDecimals(String string, int scale) {

        if (TextUtils.isEmpty(string)) {
            return false;
        }

        // True when more than scale characters follow the first dot, e.g. "1.234" with scale 2.
        return string.contains(".") && string.length() - string.indexOf(".") > scale + 1;
    }

    public static boolean hasFewerDecimals(String string, int scale) {

        if (TextUtils.isEmpty(string)) {
            return false;
        }

        // A dot is still required, so "12" is false, while "12." has 0 decimals and is true for
        // any scale of 1 or more.
        return string.contains(".") && string.length() - string.indexOf(".") < scale + 1;
    }

    /**
     * Compares the whole part of string with digits nines: digits 3 gives 999, so "1000.5"
     * (truncated to 1000) is true and "999.9" is false. A digits value of 0 or less makes the
     * limit 0, negative values never exceed it, and text Double cannot parse throws
     * NumberFormatException.
     */
    public static boolean exceedsDigits(String string, int digits) {

        if (TextUtils.isEmpty(string)) {
            return false;
        }

        StringBuilder formater = new StringBuilder();
        for (int i = 1; i <= digits; i++) {
            formater.append("9");
        }

        if (TextUtils.isEmpty(formater)) {
            formater.append("0");
        }

        long maxValue = new Double(formater.toString()).longValue();
        long value = new Double(string).longValue();
        return (value > maxValue);
    }

    /**
     * Converts the value into a number, formatted 万 or 亿
     */
    public static String toWanYiString(double value) {
        // Rounds to 2 decimals first: 123456.789 becomes "123456.79", which formatWanYi turns into
        // "12.35" followed by the 万 string.
        String doubleString = roundToString(value, 2, DecimalUtils.ROUND_HALF_UP);
        return formatWanYi(doubleString);
    }

    /**
     * Formats a string as a wan and yi
     */
    public static String formatWanYi(String original) {
        String formatString = "";
        String suffixString = null;
        try {
            suffixString = "";
            StringBuffer formatDouble = new StringBuffer();
            BigDecimal wan = new BigDecimal("10000");
            BigDecimal yi = new BigDecimal("100000000");
            // Unparseable text throws here, and the catch lets original come back unchanged with
            // an empty suffix.
            BigDecimal originalDoubleMoney = new BigDecimal(original);
            // BigDecimal.compareTo returns -1, 0 or 1, so != -1 means at least 10000; negative
            // amounts therefore take the plain branch below.
            if (originalDoubleMoney.compareTo(wan) != -1) {// 大于等于1万
                if (originalDoubleMoney.compareTo(wan) == 0
                        || (originalDoubleMoney.compareTo(wan) == 1 && (originalDoubleMoney
                        .compareTo(yi) == -1))) {
                    // 等于1万或大于1万、小于1亿
                    suffixString = AppHolder.getContext().getString(R.string.wan);
                    // toBigInteger drops the fraction before dividing, and division by a power of
                    // ten always terminates, so divide without a scale does not throw. 123456.79
                    // becomes 123456, then 12.3456, rounded to "12.35"; 20000 divides to "2",
                    // which has no dot and is kept.
                    String divided = new BigDecimal(originalDoubleMoney.toBigInteger())
                            .divide(wan).toString();
                    if (divided.indexOf(".") != -1) {
                        divided = roundToString(Double.parseDouble(divided), 2, DecimalUtils.ROUND_HALF_UP);
                    }
                    original = divided;
                } else if (originalDoubleMoney.compareTo(yi) == 0
                        || originalDoubleMoney.compareTo(yi) == 1) {
                    // 等于1亿或大于1亿
                    suffixString = AppHolder.getContext().getString(R.string.yi);
                    // Same steps with 100000000: 250000000 gives "2.5" plus the 亿 string.
                    String divided = new BigDecimal(originalDoubleMoney.toBigInteger())
                            .divide(yi).toString();
                    if (divided.indexOf(".") != -1) {
                        divided = roundToString(Double.parseDouble(divided), 2, DecimalUtils.ROUND_HALF_UP);
                    }
                    original = divided;
                } else {
                    original = formatString;
                    suffixString = "";
                }
            } else {
                // 原始钱数，去掉末尾多余的0
                formatString = originalDoubleMoney.toString();
                // Removes at most two trailing zeros and then a bare dot: "12.50" gives "12.5" and
                // "12.00" gives "12"; text with no dot is kept.
                if (!("").equals(formatString)) {
                    if (formatString.indexOf(".") == -1) {
                        formatString = formatDouble.append(formatString).append("").toString();
                    } else if (formatString.substring(formatString.length() - 1, formatString.length()).equals("0")) {
                        formatString = formatString.substring(0, formatString.length() - 1);
                        if (formatString.substring(formatString.length() - 1, formatString.length()).equals("0")) {
                            formatString = formatString.substring(0, formatString.length() - 1);
                            if (formatString.substring(formatString.length() - 1, formatString.length()).equals(".")) {
                                formatString = formatString.substring(0, formatString.length() - 1);
                            }
                        }
                    }
                    if (formatString.endsWith(".")) {
                        formatString = formatString.substring(0, formatString.length() - 1);
                    }
                }
                original = formatString;
                suffixString = "";
            }
        } catch (Exception e) {
            // 出错时按当前已得到的结果返回
        }

        // After an exception, original and suffixString hold whatever was set before it, so the
        // input can come back unformatted.
        return original + suffixString;

    }

    /**
     * 将double相加解决精度问题
     */
    public static double add(double value1, double value2) {
        // BigDecimal.valueOf goes through Double.toString, so 0.1 + 0.2 is summed as exactly 0.3
        // and returns 0.3, not 0.30000000000000004.
        BigDecimal b1 = BigDecimal.valueOf(value1);
        BigDecimal b2 = BigDecimal.valueOf(value2);
        return b1.add(b2).doubleValue();
    }

    public static double addStrings(String value1, String value2) {
        // Both strings must parse as BigDecimal, or NumberFormatException or NullPointerException
        // is thrown; the exact sum is narrowed to the nearest double.
        BigDecimal b1 = new BigDecimal(value1);
        BigDecimal b2 = new BigDecimal(value2);
        return b1.add(b2).doubleValue();
    }

    /**
     * 将double相减解决精度问题
     */
    public static double subtract(double value1, double value2) {
        BigDecimal b1 = BigDecimal.valueOf(value1);
        BigDecimal b2 = BigDecimal.valueOf(value2);
        return b1.subtract(b2).doubleValue();
    }

    /**
     * 将double相除解决精度问题 ,ROUND_HALF_UP向最接近的整数舍入。如果超过或等于该整数和小数点间的距离等于该距离，则向上舍入
     */
    public static double divide(double value1, double value2, int precision, int roundingMode) {
        // precision is the number of decimals kept in the quotient: 10 / 3 with 2 and
        // ROUND_HALF_UP gives 3.33. A value2 of 0 throws ArithmeticException.
        BigDecimal b1 = BigDecimal.valueOf(value1);
        BigDecimal b2 = BigDecimal.valueOf(value2);
        return b1.divide(b2, precision, roundingMode).doubleValue();
    }

    /**
     * 将double相乘解决精度问题
     */
    public static double multiply(double value1, double value2) {
        // Multiplies exactly, so 1.1 * 3 gives 3.3 rather than 3.3000000000000003.
        BigDecimal b1 = BigDecimal.valueOf(value1);
        BigDecimal b2 = BigDecimal.valueOf(value2);
        return b1.multiply(b2).doubleValue();
    }

    public static double multiplyStrings(String value1, String value2) {
        BigDecimal b1 = new BigDecimal(value1);
        BigDecimal b2 = new BigDecimal(value2);
        return b1.multiply(b2).doubleValue();
    }

}
