/*
 * Draws a ring gauge with a gap centred at the bottom: a track arc of the configured sweep, a
 * gradient foreground arc for the current share of it, and the value with a smaller percent sign
 * centred in the middle. The percent mValue and the foreground angle mToDegree are kept in step by
 * setValue and by onTouchEvent, which maps a touch through getDegree and notifies the
 * MeterListener. The touch mapping relies on the radius and minY that onMeasure derives from the
 * measured width. Colours, stroke width, text sizes and sweep are read once from attributes in the
 * constructor.
 */
package com.soldazo.android.meshauto.viewmodels;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.soldazo.android.meshauto.R;

import java.util.Locale;

/**
 * 圆弧仪表盘控件
 */
public class ControlMeterView extends View {

    private static final float ROUND = 360.0f;                          // 圆周
    /**
     * Half the gap the sweep leaves, set once in the constructor; it is both how far past straight
     * down the arc begins and how far each arc end sits from the bottom.
     */
    private final float OFFSET;                                         // 角度偏移量, 默认为30度

    private final RectF mRectF;
    private final Paint mForegroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);// 作画笔-进度-有色环
    private final Paint mTrackPaint;                                    // 作画笔-无色环
    private final TextPaint mTextPaint;

    private final int mStartColor;                                      // 绘制渐变颜色-起始
    private final int mEndColor;                                        // 绘制渐变颜色-结束
    private final int mStrokeWeight;                                    // 圆环粗细, 单位 px
    private final float mSweepDegree;                                   // 扇形圆弧角度

    private final float mTextSize;                                      // 作画-字体大小
    private final float mPercentageSignSize;                            // 作画-百分号 "%"
    private boolean mEnabled = true;

    /**
     * Current percent: 0 to 100 from setValue, or from touches the truncated share of mToDegree in
     * mSweepDegree.
     */
    private int mValue;
    /**
     * Half the measured width, set in onMeasure and used as the radius by the touch mapping.
     */
    private float mRadius;
    /**
     * Foreground arc sweep in degrees from the arc start, from 0 up to mSweepDegree.
     */
    private float mToDegree;
    private MeterListener mListener;
    /**
     * Height above the bottom edge of the two arc ends, r * (1 - cos(OFFSET)); for r = 300 and
     * OFFSET = 30 this is about 40.2.
     */
    private float minY;

    public ControlMeterView(final Context context) {
        this(context, null);
    }

    public ControlMeterView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ControlMeterView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mForegroundPaint.setStyle(Paint.Style.STROKE);
        mForegroundPaint.setStrokeJoin(Paint.Join.ROUND);
        mForegroundPaint.setStrokeCap(Paint.Cap.ROUND);

        mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTrackPaint.setStyle(Paint.Style.STROKE);
        mTrackPaint.setStrokeJoin(Paint.Join.ROUND);
        mTrackPaint.setStrokeCap(Paint.Cap.ROUND);

        mRectF = new RectF();
        mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setColor(Color.BLACK);

        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ControlMeterView, defStyleAttr, 0);
        final int trackColor = typedArray.getColor(R.styleable.ControlMeterView_meterTrackColor, Color.GRAY);
        mEndColor = typedArray.getColor(R.styleable.ControlMeterView_meterEndColor, Color.BLUE);
        mStartColor = typedArray.getColor(R.styleable.ControlMeterView_meterStartColor, Color.MAGENTA);
        mTrackPaint.setColor(trackColor);

        mStrokeWeight = typedArray.getDimensionPixelSize(R.styleable.ControlMeterView_meterStrokeWidth, 80);
        mTrackPaint.setStrokeWidth(mStrokeWeight);
        mForegroundPaint.setStrokeWidth(mStrokeWeight);

        mTextPaint.setColor(typedArray.getColor(R.styleable.ControlMeterView_meterTextColor, Color.BLACK));


        mTextSize = typedArray.getDimensionPixelSize(R.styleable.ControlMeterView_meterCenterTextSize, 150);
        mPercentageSignSize = typedArray.getDimensionPixelSize(R.styleable.ControlMeterView_meterPercentTextSize, 60);
        mTextPaint.setTextSize(mTextSize);

        // Read as a plain int in degrees; OFFSET derives from it, so both stay fixed for the
        // view's lifetime.
        mSweepDegree = typedArray.getInt(R.styleable.ControlMeterView_meterSweepAngle, 300);
        OFFSET = (ROUND -mSweepDegree) / 2;                                 // 角度偏移量, 默认为30度
        typedArray.recycle();
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        // 作画-圆环
        final int cx = (getMeasuredWidth() - 2 * mStrokeWeight) / 2;
        final int cy = (getMeasuredHeight() - 2 * mStrokeWeight) / 2;
        final float rotation = 90f + OFFSET;                             // 圆弧旋转角度（中心线的角度）90 = 0.5 * 180（正下方）

        // Insetting by half the stroke keeps the whole stroke inside the view bounds.
        mRectF.set(mStrokeWeight / 2f, mStrokeWeight / 2f, getMeasuredWidth() - mStrokeWeight / 2f, getHeight() - mStrokeWeight / 2f);

        // The shader is used under the canvas rotation, so its start angle turns along with the
        // arc.
        final SweepGradient gradient = new SweepGradient(cx, cy, mStartColor, mEndColor);           // 渐变颜色
        mForegroundPaint.setShader(gradient);

        // 画圆环，圆弧
        canvas.save();
        // Rotating by 90 + OFFSET puts angle 0 at OFFSET degrees past straight down, so both arcs
        // start at 0 and the gap of 2 * OFFSET stays centred at the bottom.
        canvas.rotate(rotation, cx + mStrokeWeight, cy + mStrokeWeight);    // 旋转图布
        canvas.drawArc(mRectF, 0, mSweepDegree, false, mTrackPaint);        // 底圆
        canvas.drawArc(mRectF, 0, mToDegree, false, mForegroundPaint);      // 前景圆
        canvas.restore();

        // 作画-文字
        final String percent = String.format(Locale.CHINA, "%d", mValue);
        // One paint serves both text sizes, so the size is set again before each measure and each
        // draw.
        mTextPaint.setTextSize(mTextSize);
        final float textWidth = mTextPaint.measureText(percent);            // 百分比数字
        final float baseline = getMeasuredHeight() / 2f + mTextPaint.getFontMetrics().bottom; // 基准线
        mTextPaint.setTextSize(mPercentageSignSize);
        final float percentSignWidth = mTextPaint.measureText("%");         // 百分号
        // Centres the combined width of the number and the sign horizontally.
        final float targetX = (getMeasuredWidth() - textWidth - percentSignWidth) / 2;     // measureText 和 getTextBounds 有差异

        // 绘制文本
        mTextPaint.setTextSize(mTextSize);
        canvas.drawText(percent, targetX, baseline, mTextPaint);
        mTextPaint.setTextSize(mPercentageSignSize);
        // The sign starts right after the number, on a baseline raised by the small font's bottom
        // metric.
        canvas.drawText("%", targetX + textWidth, baseline - mTextPaint.getFontMetricsInt().bottom, mTextPaint);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The radius comes from the width only, so the touch mapping treats the height as 2 *
        // mRadius.
        mRadius = getMeasuredWidth() / 2f;
        minY = (float) (mRadius * (1 - Math.cos(Math.toRadians(OFFSET))));
    }

    /**
     * 计算圆弧两随手点的角度角度
     * @param x X座标
     * @param y Y座标
     * @param r 半径
     * @return 单位角度
     */
    private float getDegree(final float x, final float y, final double r) {
        // x runs from the left edge and y up from the bottom; the angle comes from y alone through
        // asin, and x only picks the side. Results run clockwise from the arc start: at the left
        // end (y = minY) asin(cos 30) = 60 gives 90 - 60 - 30 = 0, and at the right end 270 - 30 +
        // 60 = 300.
        if (y < r) {
            final double radian = Math.asin((r - y) / r);
            final double degree = Math.toDegrees(radian);
            if (x < r) {
                return (float) (90 - degree - OFFSET);
            } else {
                return (float) (270f - OFFSET + degree);
            }
        } else if (y == r) {
            if (x < r) {
                return 90f - OFFSET;
            } else {
                return 270f - OFFSET;
            }
        } else {
            final double radian = Math.asin((y - r) / r);
            final double degree = Math.toDegrees(radian);
            if (x < r) {
                return (float) (90 + degree - OFFSET);
            } else if (x == r) {
                // Straight up is the middle of the sweep: 150 by default, or 50 percent.
                return 180f - OFFSET;
            } else {
                return (float) (270 - degree - OFFSET);
            }
        }
    }

    /**
     * 随手操作仪表盘, 修改数值
     * @param event 触摸事件
     * @return 结果
     */
    @Override
    public boolean onTouchEvent(final MotionEvent event) {

        // Returning false leaves a disabled view's touches unconsumed.
        if (!mEnabled) {
            return false;
        }

        // A cancelled gesture is consumed but leaves the value as it was.
        if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            return true;
        }

        final float x = event.getX();
        // Flips y so it is measured up from the bottom edge, as getDegree expects.
        float y = getHeight() - event.getY();                                           // 正上方 y = 2 * radius
        // For r = 300, OFFSET = 30 and stroke 80 this is 300 * 0.5 + 40 = 190, so the middle band
        // runs from 190 to 410 along x.
        final float trackInnerHeight = (float) (mRadius * (1 - Math.sin(Math.toRadians(OFFSET)))
                + mStrokeWeight / 2f);                         // 两侧有色的高度 + 圆环宽度 / 2
        final float invertTrackInnerHeight = 2 * mRadius - trackInnerHeight;

        float aX = x;
        float aY = y;

        // In the lower half, touches near the sides keep their height but no lower than minY,
        // while touches in the middle band snap to the nearer arc end: x = 250, y = 100 becomes
        // (190, minY), which getDegree turns into 0.
        if (aY < mRadius) {
            if (aX < trackInnerHeight || aX > invertTrackInnerHeight) {
                // 空心矩形， 触控处 转为 有色
                aY = Math.max(aY, minY);                                            // 范围在 两侧的有在范围内
            } else if (aX > trackInnerHeight && aX < mRadius) {
                aX = trackInnerHeight;
            } else if (aX < invertTrackInnerHeight) {
                aX = invertTrackInnerHeight;
            }

            if (aX >= trackInnerHeight && aX <= invertTrackInnerHeight) {
                aY = minY;
            }

        } else {
            // In the upper half the touch height is replaced by one derived from x: for r = 300, x
            // = 150 gives aY = 450, asin(0.5) = 30 degrees, angle 90 and value 30.
            if (aX < mRadius) {
                aY = aX + mRadius;
            } else if (aX == mRadius) {
                aY = 2 * mRadius;
            } else {
                aY = 2 * mRadius - (aX - mRadius);
            }
        }

        mToDegree = getDegree(aX, aY, mRadius);                     // 前景圆、动画
        // The cast truncates, so 299 degrees of a 300 sweep gives 99.
        mValue = (int) (mToDegree * 100 / mSweepDegree);            // 当前百分比

        // Fires on every handled event, down, move and up alike, even if the value is unchanged.
        if (mListener != null) {
            mListener.onValueChange(mValue);
        }

        invalidate();
        return true;
    }

    /**
     * 获取百分比
     * @return 百分比
     */
    public int getProgress() {
        return mValue;
    }

    /**
     * 设置百分比
     * @param value 百分比
     */
    public void setValue(final int value) {
        // Accepts 0 to 100 inclusive; 50 with a 300-degree sweep sets mToDegree to 150. Unlike
        // touches, this does not notify the listener.
        if (value >= 0 && value <= 100) {
            mValue = value;
            mToDegree = value * mSweepDegree / 100f;
            invalidate();
        } else {
            throw new RuntimeException("value must be within range of 0-100!!!");
        }
    }

    /**
     * 百分比触控更新监听函数
     * @param listener 触控监听函数
     */
    public void setListener(final MeterListener listener) {
        // Holds a single listener, replacing any earlier one; null stops notifications because
        // onTouchEvent checks for it.
        mListener = listener;
    }

    public interface MeterListener {

        /**
         * 监听百分比触控更新
         * @param value 当前百分比
         */
        void onValueChange(final int value);
    }

    @Override
    public void setEnabled(final boolean enabled) {
        super.setEnabled(enabled);
        // onTouchEvent checks this copy to decide whether touches are handled.
        mEnabled = enabled;
    }

}
