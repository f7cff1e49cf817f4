/*
 * Groups the reply codes of pass-through commands and picks the phone identification code used for
 * searching. getOldPhoneCode reads the stored code, runs the no-argument checkIsUnpackMessage to
 * expire the WANGNENG_CODE window, then returns WANGNENG_CODE while the IS_USE_WANNENG preference
 * is 1, all through SharedPreferencesUtil keys.
 */
package com.soldazo.android.meshauto.utils;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 透传指令工具类
 */

public class CodeUtil {
    private static final String TAG = "CodeUtil";

    /** 层级间控制 */
    public static final int CODE_RODOM = 2645;

    /** 返回搜索子节点 */
    public static final String SUCCESS_CODE = "D60405";
    /** 返回的控制指令是一包成功的 */
    public static final String SEND_SUCCESS = "D3040500";
    /** 搜索指令是一包的时候，返回的状态 */
    public static final String SEND_SUCCESS_1 = "D3040501";
    /** 返回的新控制指令返回搜索未取得创建权限 */
    public static final String SEND_NEW_CODE_ERROR = "D30405FD";
    /** 返回一包透传指令接收失败 */
    public static final String SEND_CODE_ERROR = "D30405FE";
    /** 返回给用户创建权限的时候，此时已经超时了 */
    public static final String SEND_SUCCESS_6 = "D3040506";
    /** 返回给用户创建权限的时候，创建失败，但是可以再次获取权限 */
    public static final String SEND_SUCCESS_7 = "D3040507";

    /** 返回的控制指令是错误的  */
    public static final String SEND_ERROR = "D30405FF";
    /** 返回的新控制指令是错误的 */
    public static final String SEND_SUCCESS_2 = "D3040502";
    /** 返回的新控制指令返回通道被占用 */
    public static final String SEND_SUCCESS_3 = "D3040503";
    /** 返回的新控制指令返回在透传时中断 */
    public static final String SEND_SUCCESS_4 = "D3040504";

    /** 判断返回码是否属于分包状态消息 */
    public static boolean checkIsUnpackMessage(String retCode){
        // Only the seven numbered SEND_SUCCESS_n codes count; SEND_SUCCESS, SEND_ERROR,
        // SEND_CODE_ERROR, SEND_NEW_CODE_ERROR and SUCCESS_CODE all give false. Matching is exact
        // and case-sensitive, and SEND_SUCCESS_5, declared further down, is still in the set.
        return retCode.equals(SEND_SUCCESS_1) ||
                retCode.equals(SEND_SUCCESS_2) ||
                retCode.equals(SEND_SUCCESS_3) ||
                retCode.equals(SEND_SUCCESS_4) ||
                retCode.equals(SEND_SUCCESS_5) ||
                retCode.equals(SEND_SUCCESS_6) ||
                retCode.equals(SEND_SUCCESS_7);
    }

    public static final String WANGNENG_CODE = "9889";
    /** 一包的时候返回数据状态包错误 */
    public static final String SEND_SUCCESS_5 = "D3040505";

    /** 获取老用户的识别码，进行直接搜索 */
    public static String getOldPhoneCode(){
        String old_code = SharedPreferencesUtil.getString("OLD_PHONE_CODE","");
        //判断万能识别码是否超过有效期
        checkIsUnpackMessage();
        //当IS_USE_WANNENG为1时使用万能识别码，否则不使用万能识别码
        if(SharedPreferencesUtil.getInt("IS_USE_WANNENG",0) == 1){
            Log.v(TAG,"使用万能识别码：" + WANGNENG_CODE);
            return WANGNENG_CODE;
        }

        Log.v(TAG,"使用识别码：" + old_code);
        return old_code;
    }

    /** 判断万能识别码是否在有效使用期内，如过不在、则删除万能识别码有效期并将标记赋值为-1 */
    public static void checkIsUnpackMessage(){
        String TAG = CodeUtil.TAG;
        Log.v(TAG,"判断时间范围是否正确。checkIsUnpackMessage");
        // Both bounds default to 0 when missing, so a flag of 1 with no stored window fails the
        // range test (the current value is far above 0) and is expired at once.
        long use_start_time = SharedPreferencesUtil.getLong("USE_WANNENG_START",0L);
        long use_end_time = SharedPreferencesUtil.getLong("USE_WANNENG_END",0L);
        if(SharedPreferencesUtil.getInt("IS_USE_WANNENG",0) == 1){
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
            Date date = new Date(System.currentTimeMillis());
            //当前标准时间值
            long nowtime_long = Long.parseLong(simpleDateFormat.format(date));
            Log.v(TAG,"判断时间范围是否正确。nowtime_long：" + nowtime_long);
            Log.v(TAG,"判断时间范围是否正确。use_start_time：" + use_start_time);
            Log.v(TAG,"判断时间范围是否正确。use_end_time：" + use_end_time);
            if(nowtime_long >= use_start_time && nowtime_long <= use_end_time){
                Log.v(TAG,"判断当前时间范围正确");
            }else{
                Log.v(TAG,"判断当前时间超过有效期");
                SharedPreferencesUtil.remove("USE_WANNENG_END");
                SharedPreferencesUtil.remove("USE_WANNENG_START");
                SharedPreferencesUtil.putInt("IS_USE_WANNENG",-1);
            }
        }
    }
}
