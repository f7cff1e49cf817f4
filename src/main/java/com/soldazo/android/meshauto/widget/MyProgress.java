/*
 * Shows a progress bar with a timeout: showProgressBar reveals the bar and posts a delayed task,
 * and hideProgressBar hides the bar and drops pending tasks. If the delay passes first, the task
 * hides the bar, notifies the optional TimeoutListener and shows the tip text in a toast.
 */
package com.soldazo.android.meshauto.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.soldazo.android.meshauto.R;

public class MyProgress extends LinearLayout {

    private ProgressBar progressBar;
    private TimeoutListener tl;
    private Context mContext;
    /**
     * Created on the constructing thread, normally the UI thread, so the timeout task runs on that
     * thread too.
     */
    private Handler mHandler = new Handler();
    private int duration;
    private String tip;

    private final Runnable mOperationTimeout = () -> {
        hideProgressBar();
        if (tl != null) {
            tl.sendTimeout();
        }
        Toast.makeText(mContext, tip, Toast.LENGTH_SHORT).show();
    };

    public MyProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.bar_progress, this);
        initView();
        setEvent();
    }

    private void initView() {
        progressBar = findViewById(R.id.progress_bar);
    }

    public void showProgressBar(int duration, String tip) {
        this.duration = duration;
        this.tip = tip;
        progressBar.setVisibility(View.VISIBLE);
        // duration is in milliseconds; each call posts another timeout task, and hideProgressBar
        // removes all of them.
        mHandler.postDelayed(mOperationTimeout, duration);
    }

    public void hideProgressBar() {
        progressBar.setVisibility(View.GONE);
        // Passing null removes every callback and message on this handler, which cancels any
        // pending timeout.
        mHandler.removeCallbacksAndMessages(null);
    }

    public void setOnTimeoutListener(TimeoutListener tl) {
        this.tl = tl;
    }

    private void setEvent() {

    }

    public interface TimeoutListener {
        void sendTimeout();
    }
}
