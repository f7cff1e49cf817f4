/*
 * Keeps two paints in the shape colour. The one with the shadow layer is drawn first, then the
 * other paints the shape again on top, so the face stays crisp over the shadow. onBoundsChange
 * recomputes the shape rectangle and draw reads it, so nothing shows until bounds are set.
 * Instances come only from setShadowDrawable, which also sets the view's layer type.
 */
package com.soldazo.android.meshauto.utils;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.view.ViewCompat;

/**
 * A rounded rectangle in one colour with a blurred shadow behind it, used as a view background.
 * All sizes are in pixels. The rectangle is inset from the bounds so the shadow, blurred by
 * shadowRadius and moved by offsetX/offsetY, stays inside the view.
 */
public class ShadowDrawable extends Drawable {

    private final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shapePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF shapeRect = new RectF();
    private final int shapeRadius;
    private final int shadowRadius;
    private final int offsetX;
    private final int offsetY;

    private ShadowDrawable(int shapeColor, int shapeRadius, int shadowColor, int shadowRadius, int offsetX, int offsetY) {
        this.shapeRadius = shapeRadius;
        this.shadowRadius = shadowRadius;
        this.offsetX = offsetX;
        this.offsetY = offsetY;

        shadowPaint.setColor(shapeColor);
        shadowPaint.setShadowLayer(shadowRadius, offsetX, offsetY, shadowColor);
        shapePaint.setColor(shapeColor);
    }

    /**
     * Replaces the view's background with a shadowed rounded rectangle. The view is drawn in a
     * software layer, because a shadow layer on shapes is not drawn by every hardware renderer.
     */
    public static void setShadowDrawable(View view, int shapeColor, int shapeRadius, int shadowColor,
                                         int shadowRadius, int offsetX, int offsetY) {
        ShadowDrawable drawable = new ShadowDrawable(shapeColor, shapeRadius, shadowColor, shadowRadius, offsetX, offsetY);
        // The software layer applies to the whole view, not only to its background.
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        ViewCompat.setBackground(view, drawable);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // Each side is inset by the blur minus the offset toward it. For example, shadowRadius 10,
        // offsetX 0 and offsetY 4 give insets of left 10, top 6, right 10 and bottom 14. A side
        // whose offset exceeds the radius gets 0.
        shapeRect.set(bounds.left + Math.max(shadowRadius - offsetX, 0),
                bounds.top + Math.max(shadowRadius - offsetY, 0),
                bounds.right - Math.max(shadowRadius + offsetX, 0),
                bounds.bottom - Math.max(shadowRadius + offsetY, 0));
    }

    @Override
    public void draw(Canvas canvas) {
        // Bounds smaller than the combined insets give an empty or inverted rectangle, which is
        // skipped.
        if (shapeRect.width() <= 0 || shapeRect.height() <= 0) return;
        canvas.drawRoundRect(shapeRect, shapeRadius, shapeRadius, shadowPaint);
        // Uses the same rectangle and corner radius as the shadow pass, drawn over it without a
        // shadow layer.
        canvas.drawRoundRect(shapeRect, shapeRadius, shapeRadius, shapePaint);
    }

    @Override
    public void setAlpha(int alpha) {
        // Alpha goes to both paints, so the shape and its shadow fade together.
        shadowPaint.setAlpha(alpha);
        shapePaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        shapePaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Always translucent, because the shadow and the rounded corners leave parts of the bounds
        // uncovered.
        return PixelFormat.TRANSLUCENT;
    }
}
