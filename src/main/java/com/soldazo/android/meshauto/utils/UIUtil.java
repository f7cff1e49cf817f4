/*
 * Gathers small UI helpers: status bar colouring for dialogs and activities, one reused alert
 * dialog, toasts through the application context, lookups for spinners backed by int arrays,
 * hiding the soft keyboard and reading screen size. Only showAlert keeps state, in the static
 * alert field.
 */
package com.soldazo.android.meshauto.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.soldazo.android.meshauto.R;
import com.soldazo.android.meshauto.di.MeshApplication;

/**
 * 与UI有关的工具
 */

public class UIUtil {
    //设置Dialog样式
    public static void setWindowStatusBarColor(Dialog dialog) {
        // Any exception from the window calls is printed and swallowed, leaving the status bar as
        // it was.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = dialog.getWindow();
                // setStatusBarColor takes effect only with this flag, which makes the window draw
                // the system bar backgrounds.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(dialog.getContext().getResources().getColor(R.color.dialog_bg));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static AlertDialog alert;
    public static void showAlert(Context mContext, String title,String message){
        // The dialog is reused only for the screen it was made for; another screen gets its own.
        if(alert != null && isMadeFor(alert, mContext)){
            alert.setTitle(title);
            alert.setMessage(message);
            alert.show();
        }else{
            alert = new AlertDialog.Builder(mContext)
                    .setTitle(title)
                    .setIcon(R.drawable.ic_info_outline_black_alpha)
                    .setMessage(message)
                    .create();
            alert.show();
        }
    }

    private static boolean isMadeFor(Dialog dialog, Context context) {
        // Unwraps the dialog's context through getBaseContext until it is the given context or no
        // longer a wrapper; a theme wrapper around activity A matches A after one step, while
        // activity B unwinds to a non-wrapper and gives false.
        Context base = dialog.getContext();
        while (base != context && base instanceof ContextWrapper)
            base = ((ContextWrapper) base).getBaseContext();
        return base == context;
    }

    /**
     * 设置状态栏颜色
     */
    public static void setWindowStatusBarColor(Activity activity) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = activity.getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(activity.getResources().getColor(R.color.login_bg));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 显示连接超时提示
     */
    public static void showConnectTimeout(){
        showToast("网络连接超时！");
    }

    /**
     * 显示小异常提示
     */
    public static void showToast(String msg){
        // Uses the context from MeshApplication.getContext, so callers need no Context of their
        // own.
        Toast.makeText(MeshApplication.getContext(),msg,Toast.LENGTH_SHORT).show();
    }

    /** 用于显示错误提示 */
    public static void showErrorToast(String err_msg){
        // A message containing java.net.ConnectException becomes a short fixed network hint; any
        // other text is shown raw for the long duration.
        if (err_msg.contains("java.net.ConnectException")){
            Toast.makeText(MeshApplication.getContext(),"网络异常，请检查网络连接",Toast.LENGTH_SHORT).show();
        }else{
            Toast.makeText(MeshApplication.getContext(),err_msg,Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 通过Spinner实现多个数值相应相关
     * @param arrInt 需要设置值的数组
     * @param value 需要匹配的值
     * @return 相应的索引
     */
    public static int getSelectionByValue(int[] arrInt,int value){
        // Returns the first matching index, or 0 when none matches, so a missing value looks like
        // a match at index 0; for {5, 10, 15}, 10 gives 1 and 7 gives 0.
        for(int i=0;i<arrInt.length;i++){
            if(arrInt[i] == value){
                return i;
            }
        }
        return 0;
    }



    /**
     * 通过Spinner实现多个数值相应相关
     * @param arrInt 需要设置值的数组
     * @return 相应的值
     */
    public static int getValueBySpinner(int[] arrInt,Spinner spinner){
        // The loop amounts to arrInt[index] with a bounds check: position 2 over {5, 10, 15} gives
        // 15, while a position past the end or -1 for no selection gives 0.
        int index = spinner.getSelectedItemPosition();
        for(int i=0;i<arrInt.length;i++){
            if(i == index){
                return arrInt[i];
            }
        }
        return 0;
    }

    public static void hideKeyBoard(Activity activity){
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding needs a window token, taken from the focused view, so nothing happens when no
        // view has focus.
        if(inputMethodManager.isActive()){
            View focusView = activity.getCurrentFocus();
            if(focusView != null){
                inputMethodManager.hideSoftInputFromWindow(focusView.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    public static int getScreenWidthOrHeight(Activity activity,boolean isWidth){
        WindowManager manager = activity.getWindowManager();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(displayMetrics);
        int screen_width = displayMetrics.widthPixels;
        int screen_height = displayMetrics.heightPixels;

        if(isWidth){
            return screen_width;
        }else{
            return screen_height;
        }
    }

}
