/*
 * Treats null and zero-length strings alike as empty; whitespace is not empty.
 */
package com.soldazo.android.meshauto.utils;

public class StringUtil {

    public static boolean isEmpty(String str){
        if(str == null || str.length() == 0){
            return true;
        }else{
            return false;
        }
    }

}
