/*
 * Horizontal bar that fills a fraction of its width with a left-to-right gradient over an optional
 * solid background. The fraction is set directly or from a broadcast's times against the current
 * clock, and each update requests a redraw; one static Paint serves every instance.
 */
package com.torlatra.app.ui.widgets;

import app.util2.ViewUtils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.torlatra.app.ColorIds;
import com.torlatra.app.StyleableIds;
import com.torlatra.app.api.v2.models.Broadcast;
import com.torlatra.app.api.v3.models.ChannelBroadcast;

public class TvProgressBar extends View {

    /**
     * Resolved once at class load and used when the layout sets no start or end color.
     */
    private static final int defaultStartColor = ViewUtils.getColorSafe(ColorIds.progressStart);
    private static final int defaultEndColor = ViewUtils.getColorSafe(ColorIds.progressEnd);

    private int startColor;
    private int endColor;
    private int backgroundColor = Color.WHITE;

    private float progress;
    private LinearGradient gradient;
    private static final Paint paint = new Paint();

    public TvProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs, 0);
    }

    private void readAttributes(AttributeSet attrs, int defStyle) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableIds.TvProgressBar);
        startColor = a.getColor(StyleableIds.TvProgressBar_startColor, defaultStartColor);
        endColor = a.getColor(StyleableIds.TvProgressBar_endColor, defaultEndColor);
        a.recycle();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (isInEditMode()) {
            // Layout preview shows the bar half full.
            progress = 0.5f;
        }

        int width = canvas.getWidth();
        int height = canvas.getHeight();
        // The gradient spans the whole width, so a partial fill shows only its start: width 400 at
        // progress 0.25 gives offset 100, the first quarter of the gradient.
        int offset = (int) (width * progress);

        // White is the default and means no background is drawn
        if (backgroundColor != Color.WHITE) {
            // The shared paint may still hold the fill's shader from an earlier draw.
            paint.setShader(null);
            paint.setColor(backgroundColor);
            canvas.drawRect(0, 0, width, height, paint);
        }

        paint.setShader(gradient);
        canvas.drawRect(0, 0, offset, height, paint);
    }

    @Override
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        // Built only once, so later resizes keep the color span of the first width.
        if (gradient == null) {
            gradient = new LinearGradient(0, 0, width, 0, startColor, endColor, Shader.TileMode.CLAMP);
        }
    }

    @Override
    public void setBackgroundColor(int color) {
        // Only records the color for onDraw; the View's own background is untouched and no redraw
        // is requested.
        this.backgroundColor = color;
    }

    public void setProgressBroadcast(Broadcast broadcast) {
        long currentTime = System.currentTimeMillis();
        long startTime = broadcast.getStartTimeInMillis();
        long endTime = broadcast.getEndTimeInMillis();

        // Elapsed fraction: start 0, end 3,600,000 and now 900,000 give 0.25; a time before start
        // is clamped to 0, while one after end passes through above 1.
        float percent = (float) (currentTime - startTime) / (endTime - startTime);
        setProgressPercent(percent < 0 ? 0 : percent);
    }

    public void setProgressBroadcast(ChannelBroadcast broadcast) {
        long currentTime = System.currentTimeMillis();
        long startTime = broadcast.startTimeMillis();
        long endTime = broadcast.endTimeMillis();

        float percent = (float) (currentTime - startTime) / (endTime - startTime);
        setProgressPercent(percent < 0 ? 0 : percent);
    }

    /**
     * Takes a fraction from 0 to 1, not a percentage, and stores it as given.
     */
    public void setProgressPercent(float percent) {
        this.progress = percent;
        invalidate();
    }

}
