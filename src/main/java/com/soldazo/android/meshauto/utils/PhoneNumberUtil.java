/*
 * Accepts a string as a mobile number only if it has exactly 11 characters and matches the number
 * pattern.
 */
package com.soldazo.android.meshauto.utils;

import java.util.regex.Pattern;

/**
 * 处理手机号码的工具
 */

public class PhoneNumberUtil {

    /**
     * 检查手机号码正确性
     */
    public static boolean checkPhoneNumber(String phone_number){
        return isMatchLength(phone_number,11) && isMobilePhone(phone_number);
    }


    /**
     * 检查手机号码长度是够正确
     */
    private static boolean isMatchLength(String str,int length){
        if(str.isEmpty()){
            return false;
        }
        return str.length() == length;
    }

    /**
     * 检查手机号码是否可用
     */
    private static boolean isMobilePhone(String mobileNums) {

        String telRegex = "[1][345789]\\d{9}";

        // The number itself, taken literally, is matched against the rule text.
        if (telRegex.matches(Pattern.quote(mobileNums))) {
            return false;
        }
        // matches() covers the whole string: 1, then one of 3, 4, 5, 7, 8, 9, then nine digits, so
        // a number starting 12 fails.
        return mobileNums.matches(telRegex);
    }
}
