/*
 * Shows a full-screen launch screen, resets several stored preference values, then opens
 * IndexActivity after a one-second wait. onCreate calls SharedPreferencesUtil.getInstance(this)
 * before any of the static put or get calls. It resets the navigation index and the sending flag,
 * and forces the language to "en".
 */
package com.soldazo.android.meshauto;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.soldazo.android.meshauto.utils.CodeUtil;
import com.soldazo.android.meshauto.utils.SharedPreferencesUtil;

public class SplashScreenActivity extends AppCompatActivity {
    private final static String TAG = "SplashScreenActivity";

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // Added before super.onCreate so the window is already full-screen when the activity is
        // set up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        super.onCreate(savedInstanceState);

        //初始化
        SharedPreferencesUtil.getInstance(this);

        SharedPreferencesUtil.putInt("NAV_INDEX",0);
        // The default is an empty string, so both a missing value and an empty stored value are
        // replaced with "0000", and any existing code is kept.
        if("".equals(SharedPreferencesUtil.getString("OLD_PHONE_CODE",""))){
            SharedPreferencesUtil.putString("OLD_PHONE_CODE","0000");
        }
        SharedPreferencesUtil.putBoolean("isSending",false);

        CodeUtil.checkIsUnpackMessage();

        //设置默认语言environment
        SharedPreferencesUtil.putString("LANGUAGE","en");

        final Intent intent = new Intent(this, IndexActivity.class);

        new Thread() {
            public void run() {
                try {
                    // The wait runs on its own thread so the main thread is not blocked, and
                    // startActivity and finish are then called from that thread.
                    sleep(1000);
                    // 不使用切换动画
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(intent);
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }
}
