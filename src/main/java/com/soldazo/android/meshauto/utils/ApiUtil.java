/*
 * Holds shared constants for server calls: the base host address and two response status codes.
 */
package com.soldazo.android.meshauto.utils;

/**
 * 与API相关的工具
 */

public class ApiUtil {

    public static final String HOST = "http://app.meshhost.example/";

    /** 表示操作成功的状态码 */
    public static final int CODE_200 = 200;

    public static final int CODE_401 = 401;
}
