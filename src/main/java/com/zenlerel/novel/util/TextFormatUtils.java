/*
 * Turns numeric strings into display text and splits strings into lists. The keep methods round to
 * a fixed number of decimals with DecimalFormat's default HALF_EVEN rounding, getNums abbreviates
 * counts above 10000 with a "w+" suffix, and getPercent formats a ratio. Number parsing goes
 * through Double.valueOf, so non-numeric text throws NumberFormatException.
 */
package com.zenlerel.novel.util;

import android.text.TextUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 文字小数点的截取
 */
public class TextFormatUtils {
    public TextFormatUtils() {
        throw new UnsupportedOperationException("cannot be instantiate");
    }

    public static String keep0AfterPoint(String answer) {
        /**
         * 0不显示小数位
         */
        DecimalFormat format = new DecimalFormat("0");
        // With HALF_EVEN rounding, "2.5" becomes "2" and "3.5" becomes "4".
        return format.format(Double.valueOf(answer));
    }

    public static String keep1AfterPoint(String answer){
        /**
         * 0.0显示1位小数位,如果整数位为0,则显示0
         */
        DecimalFormat format = new DecimalFormat("0.0");
        // The pattern keeps a leading zero, and halves round to even, so "0.25" gives "0.2".
        return format.format(Double.valueOf(answer));
    }

    public static String keep2AfterPoint(String answer) {
        /**
         * 0.00 显示2位小数数位,如果整数位为0,则显示0
         */
        DecimalFormat format = new DecimalFormat("0.00");
        return format.format(Double.valueOf(answer));
    }

    public static String getNums(String peopleNum) {
        // Empty or null input is treated as 0. For example, "123456" becomes 12.3456, which
        // formats to "12.35w+".
        Double count = Double.valueOf(TextUtils.isEmpty(peopleNum)? "0" : peopleNum);
        if (count > 10000) {
            DecimalFormat format = new DecimalFormat("0.00");
            String number = format.format(count/10000);
            StringBuilder nums = new StringBuilder();
            nums.append(number)
                    .append("w+");
            return nums.toString();
        }else {
            // Values of 10000 or less, including exactly 10000, return the input unchanged, not a
            // reformatted string.
            return peopleNum;
        }
    }

    public  static String getPercent(int num1, int num2) {
            double num3 = num1;
            double num4 = num2;
            DecimalFormat format =new DecimalFormat("0.00%");
            // The "%" pattern multiplies by 100, so getPercent(1, 3) gives "33.33%". num2 of 0
            // does not throw, because the division is done in double.
            String number = format.format(num3*1.0/num4);
            return number;
    }

    //逗号分隔
    public static List<String> splitStr(String str){
        List<String> sArray= new ArrayList<>();
        // String.split drops trailing empty pieces, so "a,,b," becomes ["a", "", "b"].
        String[] tempArray=str.split(",");
        for(int i=0;i<tempArray.length;i++){
            sArray.add(tempArray[i]);
        }
        return sArray;
    }

    //回车
    public static List<String> splitTtsStr(String str){
        List<String> sArray= new ArrayList<>();
        // The regex matches only a newline followed by a carriage return, so text using "\r\n"
        // line ends is not split.
        String[] tempArray=str.split("\\n\\r");
        for(int i=0;i<tempArray.length;i++){
            sArray.add(tempArray[i]);
        }
        return sArray;
    }

    //段落分隔
    public static List<String> splitParaStr(String str){
        List<String> sArray= new ArrayList<>();
        // Splits at every carriage return, and any "\n" stays inside the pieces.
        String[] tempArray=str.split("\\r");
        for(int i=0;i<tempArray.length;i++){
            sArray.add(tempArray[i]);
        }
        return sArray;
    }


}
