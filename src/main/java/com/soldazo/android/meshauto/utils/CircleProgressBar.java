/*
 * Draws the ring in onDraw from the stored progress: the track circle first, then the progress arc
 * over it, then the percentage text. setProgress clamps the value and invalidates, so the next
 * draw picks it up. Sizes are fixed in dp and converted with the screen density, and the ring fits
 * the smaller side of the padded area.
 */
package com.soldazo.android.meshauto.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that shows a progress of 0 to 100: a grey track, an arc from the top going clockwise
 * for the progress, and the percentage in the middle. Values outside 0..100 are shown clamped.
 */
public class CircleProgressBar extends View {

    private static final int MAX = 100;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    private int progress;

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stroke width and text size are given in dp and multiplied by density; for example, at
        // density 2 the stroke is 16 px and the text 32 px.
        final float density = getResources().getDisplayMetrics().density;

        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(8 * density);
        trackPaint.setColor(Color.parseColor("#E6ECF2"));

        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(8 * density);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.parseColor("#3CB371"));

        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setTextSize(16 * density);
    }

    public int getProgress() {
        return progress;
    }

    /**
     * Sets the progress in percent and redraws the ring.
     */
    public void setProgress(int progress) {
        // For example, 150 is stored as 100 and -5 as 0.
        this.progress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final float stroke = progressPaint.getStrokeWidth();
        final float width = getWidth() - getPaddingLeft() - getPaddingRight();
        final float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Subtracts the stroke so that half of it fits outside the circle on each side; for
        // example, a 200x120 area with a 16 px stroke gives a 104 px diameter.
        final float diameter = Math.min(width, height) - stroke;
        // A view too small for the stroke draws nothing instead of an inverted rectangle.
        if (diameter <= 0) return;

        final float cx = getPaddingLeft() + width / 2;
        final float cy = getPaddingTop() + height / 2;
        arcRect.set(cx - diameter / 2, cy - diameter / 2, cx + diameter / 2, cy + diameter / 2);

        canvas.drawOval(arcRect, trackPaint);
        // Starts at -90 degrees, the top. For example, progress 25 sweeps 90 degrees to the
        // right-hand side. The float factor avoids integer truncation, so progress 1 sweeps 3.6
        // degrees, not 3.
        canvas.drawArc(arcRect, -90, 360f * progress / MAX, false, progressPaint);

        // Centres the text vertically on the ring's middle.
        final float textY = cy - (textPaint.descent() + textPaint.ascent()) / 2;
        // Shows the clamped value, so setProgress(150) displays "100%".
        canvas.drawText(progress + "%", cx, textY, textPaint);
    }
}
