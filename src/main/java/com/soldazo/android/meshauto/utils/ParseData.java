/*
 * Turns a JSON string into an object of the given type with Gson, returning null whenever parsing
 * throws.
 */
package com.soldazo.android.meshauto.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * 解析数据的工具
 */

public class ParseData {
    public static Object parseData(String result, Type type){
        try {
            return new Gson().fromJson(result,type);
        }catch (Exception e){
            return null;
        }
    }
}
