/*
 * Stateless formatting helpers: JSON arrays and nested lists become long[][] grids, numeric text
 * loses trailing zeros, amounts are shortened with 万 or 亿, decimals are multiplied and printed at
 * their combined scale, epoch times are printed in fixed patterns, and the screen size is read
 * through AppHolder. Each method stands alone and builds any DecimalFormat or SimpleDateFormat it
 * needs per call.
 */
package com.pingan.baselibs.utils;

import android.content.Context;
import android.view.WindowManager;

import com.pingan.baselibs.AppHolder;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 格式化工具
 */
public class FormatUtils {
    /**
     * 二维整数列表及状态码的数据结构
     */
    public class IntGridHolder {
        /**
         * IntGridHolder is a non-static inner class, so an instance can only be created through an
         * enclosing FormatUtils instance.
         */
        private int code;
        private List<List<Integer>> grid;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public List<List<Integer>> getGrid() {
            return grid;
        }

        public void setGrid(List<List<Integer>> grid) {
            this.grid = grid;
        }
    }

    /**
     * @param json json数据json串
     * @param key  二维数组和列表的字段名，例：data
     *             <p>
     *             </p>
     *             返回long[][] null if name not exist
     */
    public static long[][] jsonToLongArray(JSONObject json, String key) {
        // Returns null when json lacks key or any element fails to parse, and json must not be
        // null.
        long[][] row = null;
        try {
            if (json.has(key)) {
                JSONArray dataArray = json.getJSONArray(key);
                if (dataArray != null) {
                    // Each row is sized separately, so the result can be jagged: [[1,2],[3]] gives
                    // rows of length 2 and 1. An element that is not an array throws
                    // JSONException.
                    row = new long[dataArray.length()][];
                    for (int i = 0; i < dataArray.length(); i++) {
                        JSONArray rowArray = dataArray.getJSONArray(i);
                        row[i] = new long[rowArray.length()];
                        for (int j = 0; j < rowArray.length(); j++) {
                            row[i][j] = rowArray.getLong(j);
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Resetting here keeps a partly filled array from being returned.
            row = null;
        }
        return row;
    }

    public static long[][] convertToLongArray(IntGridHolder intGridHolder) {
        // Copies the grid into a jagged long[][] and widens each Integer; a null grid, row or
        // element throws NullPointerException.
        long[][] resultArray = new long[intGridHolder.getGrid().size()][];
        for (int i = 0; i < intGridHolder.getGrid().size(); i++) {
            resultArray[i] = new long[intGridHolder.getGrid().get(i).size()];
            for (int j = 0; j < intGridHolder.getGrid().get(i).size(); j++) {
                resultArray[i][j] = intGridHolder.getGrid().get(i).get(j);
            }
        }
        return resultArray;
    }

    public static String trimTrailingZeros(String s) {
        // Only text with a dot after the first character is trimmed, so "100" keeps its zeros. The
        // pattern is anchored at the end, so it removes the whole trailing run of zeros even
        // though it is reluctant: "12.500" gives "12.5", and "10.00" gives "10." and then "10".
        if (s.indexOf(".") > 0) {
            s = s.replaceAll("0+?$", ""); // 去掉多余的0
            s = s.replaceAll("[.]$", ""); // 如最后一位是.则去掉
        }
        return s;
    }

    /**
     * 格式化超大额度
     */
    public static String formatAmount(double d) {
        // 大于亿
        if (Math.abs(d) > 100000000) {
            // The limits are strict, so exactly 100000000 falls to the 万 branch and prints
            // "10000.0万". DecimalFormat rounds half-even to one decimal and String.valueOf prints
            // the parsed double, so 123456789 gives "1.2亿".
            double yi = d / 100000000;
            DecimalFormat df = new DecimalFormat("0.0");
            yi = Double.parseDouble(df.format(yi));
            return yi + "亿";
        }

        // 大于万
        if (Math.abs(d) > 10000) {
            double wan = d / 10000;
            DecimalFormat df = new DecimalFormat("0.0");
            wan = Double.parseDouble(df.format(wan));
            return wan + "万";
        }

        // Four decimals are formatted and parsed back, so String.valueOf drops the padding: 12.3
        // gives "12.3" and 5 gives "5.0".
        DecimalFormat df = new DecimalFormat("0.0000");
        double yuan = Double.parseDouble(df.format(d));
        return String.valueOf(yuan);
    }

    /**
     * 乘法
     */
    public static String multiplyDecimal(String decimalA, String decimalB) {
        try {
            BigDecimal a = new BigDecimal(decimalA);
            BigDecimal b = new BigDecimal(decimalB);

            // The product is exact in BigDecimal but narrowed to a double before formatting. The
            // pattern shows as many decimals as the two input scales add up to: "1.5" times "2.25"
            // has scale 3 and prints "3.375", while "2" times "3" prints "6". Any exception,
            // including null or malformed input, gives "0.0".
            double result = a.multiply(b).doubleValue();
            int aScale = getScale(decimalA);
            int bScale = getScale(decimalB);

            int scale = aScale + bScale;
            StringBuilder sb = new StringBuilder(scale > 0 ? "#0." : "#0");
            for (int i = 0; i < scale; i++) {
                sb.append("0");
            }
            return new DecimalFormat(sb.toString()).format(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "0.0";
    }

    public static int getScale(String decimal) {
        // Scale is the number of digits written after the point: "1.50" gives 2 and "1E+3" gives
        // -3. Malformed text throws NumberFormatException.
        BigDecimal ao = new BigDecimal(decimal);
        return ao.scale();
    }

    public static String formatDate(long time) {
        // time is milliseconds since the epoch and is printed in the device's default time zone,
        // as in the other date methods below.
        Date date = new Date();
        date.setTime(time);
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    public static String formatDateTime(long time) {
        Date date = new Date();
        date.setTime(time);
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
    }

    public static String formatYearMonth(long time) {
        Date date = new Date();
        date.setTime(time);
        return new SimpleDateFormat("yyyy年MM月").format(date);
    }

    public static String formatTime(long time) {
        Date date = new Date();
        date.setTime(time);
        return new SimpleDateFormat("HH:mm:ss").format(date);
    }

    /**
     * 保留3位小数
     */
    public static String formatFloat3(float organSum) {
        BigDecimal b = new BigDecimal(organSum);
        // new BigDecimal(float) takes the exact binary value before rounding, so 2.5f gives
        // "2.500".
        return b.setScale(3, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * 保留2位小数
     */
    public static String format2Decimal(double organSum) {
        // String.format uses the default locale, so the decimal separator may not be a dot.
        return String.format("%.2f", organSum);
    }

    /**
     * @return 屏幕高度
     */
    @SuppressWarnings("deprecation")
    public static int getScreenHeight() {
        // AppHolder must already hold the application. The value comes from the deprecated
        // Display.getHeight and is in pixels.
        WindowManager wm = (WindowManager) AppHolder.getApplication().getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getHeight();
    }

    /**
     * @return 屏幕宽度
     */
    @SuppressWarnings("deprecation")
    public static int getScreenWidth() {
        WindowManager wm = (WindowManager) AppHolder.getApplication().getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getWidth();
    }
}
