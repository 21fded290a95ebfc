/*
 * Wraps a ShapeTarget as an Android Drawable: bounds changes become a size plus a center point on
 * the target, drawing and alpha are forwarded, and the intrinsic size is whatever was set
 * explicitly. The target is made visible on construction.
 */
package app.shape;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class ShapeDrawable<A extends ShapeTarget> extends Drawable {

    private final A target;
    /**
     * -1 reports no intrinsic size until setIntrinsicSize is called.
     */
    private int intrinsicWidth = -1;
    private int intrinsicHeight = -1;

    public ShapeDrawable(A target) {
        this.target = target;
        target.setVisible(true);
    }

    private void applyBounds(int width, int height, int centerX, int centerY) {
        // Size goes first, so it centers on the previous center; setPixelSize then recenters the
        // new size on the new point.
        target.setSize(width, height);
        target.setPixelSize(centerX, centerY);
    }

    public void setIntrinsicSize(int width, int height) {
        this.intrinsicWidth = width;
        this.intrinsicHeight = height;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        int width = bounds.width();
        int height = bounds.height();
        // Example: bounds (10,20,110,220) give 100 by 200 and center (60,120); integer division
        // drops a half pixel for odd sizes.
        applyBounds(width, height, bounds.left + (width / 2), bounds.top + (height / 2));
    }

    @Override
    public void draw(Canvas canvas) {
        target.draw(canvas);
    }

    @Override
    public int getIntrinsicHeight() {
        return intrinsicHeight;
    }

    @Override
    public int getIntrinsicWidth() {
        return intrinsicWidth;
    }

    @Override
    public int getOpacity() {
        // Reported as opaque whatever the shape or alpha.
        return PixelFormat.OPAQUE;
    }

    @Override
    public void setAlpha(int alpha) {
        // Drawable alpha is 0..255, the target expects 0..1
        target.setAlpha(alpha / 255.0f);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        throw new UnsupportedOperationException();
    }
}
