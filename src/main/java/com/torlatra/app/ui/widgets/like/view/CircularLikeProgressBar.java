/*
 * Draws a two-colored ring for a value out of 100: a primary arc clockwise from the top for the
 * value, then a secondary arc for the remainder. setProgress converts the value to degrees and
 * either sets both sweeps and redraws, or runs an AnimatorSet that grows the primary arc first and
 * then the secondary one, each update invalidating the view. onDraw reads the current size and
 * draws whatever sweeps the two fields hold at that moment.
 */
package com.torlatra.app.ui.widgets.like.view;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.torlatra.app.R;

import app.util2.ViewUtils;

public class CircularLikeProgressBar extends View{

    /**
     * In Canvas.drawArc 0 degrees is at 3 o'clock and angles grow clockwise, so -90 starts the
     * ring at 12 o'clock.
     */
    private final float startAngle = -90;
    /**
     * A sweep of -1 hides the arc; setProgress resets both sweeps to -1 so an old arc is not drawn
     * before the new animation begins.
     */
    private float primarySweep;
    private float primaryStart = 0;
    private float secondarySweep;

    private float totalSweep = 360;


    private int viewWidth;
    private int viewHeight;

    private int strokeWidth = (int) ViewUtils.dpToPx(12);

    /**
     * Converted from dp but added to angles in drawProgress, where it widens the secondary arc by
     * this many degrees on each side.
     */
    private int gapWidth = (int) ViewUtils.dpToPx(1);

    private int animationDuration = 350;

    private int maxValue = 100;

    private int secondaryColor = getResources().getColor(R.color.like_progress_secondary);
    private int primaryColor = getResources().getColor(R.color.like_progress_primary);

    private AnimatorSet animatorSet;

    private final Paint paint;

    public CircularLikeProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularLikeProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        primarySweep = -1;
        secondarySweep = -1;

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(strokeWidth);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
    }

    private float angleForValue(int value) {
        // With the defaults 360 / 100 = 3.6 degrees per unit, so a value of 25 gives 90 degrees.
        return (totalSweep / maxValue) * value;
    }

    private void drawProgress(Canvas canvas) {
        int start = 0;
        // Bounds are inset by half the stroke because the stroke is centred on the arc path, and
        // the square uses the shorter side; with a 12px stroke, a 200x300 view gives bounds from 6
        // to 194.
        int stop = Math.min(viewWidth, viewHeight) - strokeWidth / 2;
        RectF arcBounds = new RectF(start + strokeWidth / 2, start + strokeWidth / 2, stop, stop);

        if (primarySweep > -1) {

            paint.setColor(primaryColor);
            canvas.drawArc(arcBounds,
                                  startAngle,
                                  primarySweep,
                                  false,
                                  paint);
        }

        // The secondary arc starts gapWidth before the primary's end and runs gapWidth past its
        // own end, overlapping both tips; it is not drawn while its sweep is 1 degree or less.
        if (secondarySweep > 1) {

            paint.setColor(secondaryColor);
            canvas.drawArc(arcBounds,
                                  startAngle + primarySweep - gapWidth,
                                  secondarySweep + gapWidth * 2,
                                  false,
                                  paint);
        }
    }

    private void updateSize() {

        viewWidth = getWidth();
        viewHeight = getHeight();
    }

    private void onPrimaryAnimation(ValueAnimator animator) {
        primarySweep = (float) animator.getAnimatedValue();
        invalidate();
    }

    private void onSecondaryAnimation(ValueAnimator animator) {
        secondarySweep = (float) animator.getAnimatedValue();
        invalidate();
    }

    public void setProgress(int value, boolean animate) {
        primarySweep = -1;
        secondarySweep = -1;

        float primary = angleForValue(value);
        // A value of 30 gives a primary of 108 and a secondary of 252 degrees, together a full
        // circle.
        float secondary = angleForValue(maxValue - value);

        // Cancelling first keeps an earlier animation from writing the sweep fields while the new
        // one runs.
        if (animatorSet != null) {
            animatorSet.cancel();
            animatorSet = null;
        }

        if (animate) {
            ValueAnimator primaryAnim = ValueAnimator.ofFloat(primaryStart, primary);
            primaryAnim.addUpdateListener(this::onPrimaryAnimation);

            // Also starts from primaryStart, so the secondary arc grows from zero length after the
            // primary finishes.
            ValueAnimator secondaryAnim = ValueAnimator.ofFloat(primaryStart, secondary);
            secondaryAnim.addUpdateListener(this::onSecondaryAnimation);


            animatorSet = new AnimatorSet();
            // When primary is 0 only the secondary animation runs, so primarySweep stays -1 and no
            // primary arc is drawn.
            if (primary > 0) {
                animatorSet.playSequentially(primaryAnim, secondaryAnim);
            } else {
                animatorSet.playSequentially(secondaryAnim);
            }
            // On an AnimatorSet this duration applies to each child, so the sequential run lasts
            // up to 700 ms.
            animatorSet.setDuration(animationDuration);
            animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
            animatorSet.start();
        } else {
            primarySweep = primary;
            secondarySweep = secondary;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Size is re-read on every draw, so the ring follows layout changes without a size
        // callback.
        updateSize();
        drawProgress(canvas);
    }
}
