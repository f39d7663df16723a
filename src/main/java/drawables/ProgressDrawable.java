/*
 * Draws a 270-degree stroked arc centred in its bounds and spins it with a ValueAnimator that sets
 * the rotation angle and invalidates on each frame. onBoundsChange sizes the stroke and the arc
 * box, draw only reads them, and start and stop drive the animator.
 */
package drawables;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

/**
 * Indeterminate progress spinner: an arc in one colour that turns round while it runs.
 */
public class ProgressDrawable extends Drawable implements Animatable {
    private static final float STROKE_FRACTION = 0.1f;
    private static final float SWEEP_ANGLE = 270f;
    private static final long TURN_DURATION_MS = 1000;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    /**
     * Makes one turn from 0 to 360 degrees each second, repeated without end at a steady speed.
     */
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 360f);
    private float rotation;

    public ProgressDrawable() {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        animator.setDuration(TURN_DURATION_MS);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            rotation = (float) animation.getAnimatedValue();
            invalidateSelf();
        });
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidateSelf();
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        final float size = Math.min(bounds.width(), bounds.height());
        final float stroke = size * STROKE_FRACTION;
        paint.setStrokeWidth(stroke);
        // The stroke is drawn centred on the path, so the arc box is inset by half a stroke on
        // each side. In 100 by 60 bounds, size is 60, stroke is 6 and the box is a 54 px square
        // whose outer stroke edge just meets the bounds.
        final float half = (size - stroke) / 2f;
        arcBounds.set(bounds.exactCenterX() - half, bounds.exactCenterY() - half,
                bounds.exactCenterX() + half, bounds.exactCenterY() + half);
    }

    @Override
    public void draw(Canvas canvas) {
        // Subtracting 90 starts the arc at the top, since 0 degrees points right in drawArc; the
        // 90 degrees left unswept form the gap.
        canvas.drawArc(arcBounds, rotation - 90f, SWEEP_ANGLE, false, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void start() {
        // Skips a second start, so a running spin doesn't jump back to 0.
        if (!animator.isStarted()) {
            animator.start();
        }
    }

    @Override
    public void stop() {
        // cancel keeps the last rotation, so a stopped spinner stays drawn at its current angle.
        animator.cancel();
    }

    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }
}
