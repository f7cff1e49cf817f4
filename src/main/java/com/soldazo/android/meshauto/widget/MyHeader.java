/*
 * Header bar inflated from a layout that shows a title, an optional back icon and a progress bar
 * with a timeout. showProgressBar shows the bar and schedules mOperationTimeout after the given
 * milliseconds. hideProgressBar, or a later showProgressBar call, cancels any pending timeout.
 * When the timeout fires it hides the bar, calls the TimeoutListener if one is set, and shows the
 * tip from the last showProgressBar call as a short toast. Back-icon visibility comes from the
 * showBack attribute or from showBack().
 */
package com.soldazo.android.meshauto.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import com.soldazo.android.meshauto.R;

public class MyHeader extends LinearLayout {

    private Context mContext;
    private String tip;
    private boolean isBack = false;
    private Toolbar toolbar;
    private AppCompatImageView iconback;
    private TextView tvTitle;
    private ProgressBar progressBar;
    private TimeoutListener tl;

    /**
     * Bound to the looper of the thread that builds the view, so the timeout runs on that thread.
     */
    private Handler mHandler = new Handler();
    private final Runnable mOperationTimeout = () -> {
        hideProgressBar();
        if (tl != null) {
            tl.sendTimeout();
        }
        Toast.makeText(mContext, tip, Toast.LENGTH_SHORT).show();
    };

    public MyHeader(Context context) {
        this(context, null);
    }

    public MyHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // The showBack attribute decides whether the back icon shows, and defaults to false.
        final TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.MyHeader, defStyleAttr, 0);
        this.isBack = attributes.getBoolean(R.styleable.MyHeader_showBack, false);
        attributes.recycle();
        LayoutInflater.from(context).inflate(R.layout.bar_common_back, this);
        initView();
    }

    public void showBack(boolean isBack) {
        this.isBack = isBack;
        iconback.setVisibility(isBack ? VISIBLE : GONE);
    }

    private void initView() {
        toolbar = findViewById(R.id.tool_bar);
        toolbar.setTitle("");
        iconback = findViewById(R.id.icon_back);
        tvTitle = findViewById(R.id.tv_title);
        progressBar = findViewById(R.id.progress_bar);
        iconback.setVisibility(isBack ? VISIBLE : GONE);
    }

    public void showProgressBar(int time, String tip) {
        this.tip = tip;
        progressBar.setVisibility(VISIBLE);
        // Clears every pending callback on this handler, so only the newest timeout stays
        // scheduled.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.postDelayed(mOperationTimeout, time);
    }

    public void hideProgressBar() {
        progressBar.setVisibility(GONE);
        mHandler.removeCallbacksAndMessages(null);
    }

    public interface TimeoutListener {
        void sendTimeout();
    }

    public void setOnTimeoutListener(TimeoutListener tl) {
        this.tl = tl;
    }

    /**
     * Sets the visible title text view; the toolbar's own title is blanked in initView.
     */
    public void init(String titleText) {
        tvTitle.setText(titleText);
    }

    public void setNavigationOnClickListener(View.OnClickListener onClickListener) {
        // isBack is read at call time, so the navigation listener is only attached if showBack or
        // the attribute enabled it first; otherwise any previous listener is cleared.
        if (isBack)
            toolbar.setNavigationOnClickListener(onClickListener);
        else
            toolbar.setNavigationOnClickListener(null);

    }

    public void setBackOnClickListener(OnClickListener onClickListener) {
        // Unlike setNavigationOnClickListener, this attaches to the back icon whatever isBack is.
        iconback.setOnClickListener(onClickListener);
    }
}
