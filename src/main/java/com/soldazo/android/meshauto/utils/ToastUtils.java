/*
 * Shows short toasts through one shared Toast, changing its text instead of stacking new toasts.
 */
package com.soldazo.android.meshauto.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * 复用同一个Toast的消息显示工具类
 */

public class ToastUtils {
    static Toast toast = null;

    public static void show(Context context, String msg) {
        try{
            if (toast != null){
                toast.setText(msg);
            }else{
                // Only the first call's context builds the shared toast; later calls reuse it and
                // ignore their context.
                toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
            }
            toast.show();
        }catch (Exception e){
            // Off the main thread (no looper here), the toast is shown from the main thread.
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context,msg,Toast.LENGTH_SHORT).show());
        }
    }

}
