// Stand-in for the Innovattic RangeSeekBar library, which no registry here serves: only the members this app calls.
package com.innovattic.rangeseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A horizontal bar from 0 to {@link #getMax()} with two thumbs, the lower and the upper selected
 * value. Dragging a thumb moves it (never past the other one) and tells the listener.
 */
public class RangeSeekBar extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius;
    private int max = 100;
    private int minThumbValue = 0;
    private int maxThumbValue = 100;
    private SeekBarChangeListener seekBarChangeListener;
    /** The thumb being dragged: 0 none, 1 lower, 2 upper. */
    private int dragging;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RangeSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Sizes and colours are fixed here and no custom layout attributes are read, unlike the
        // Innovattic library, whose look can be styled.
        float density = getResources().getDisplayMetrics().density;
        thumbRadius = 10 * density;
        trackPaint.setStrokeWidth(2 * density);
        trackPaint.setColor(0xFF888888);
        thumbPaint.setColor(0xFF3F51B5);
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = Math.max(0, max);
        minThumbValue = Math.min(minThumbValue, this.max);
        maxThumbValue = Math.min(maxThumbValue, this.max);
        invalidate();
    }

    public int getMinThumbValue() {
        return minThumbValue;
    }

    public void setMinThumbValue(int value) {
        minThumbValue = Math.max(0, Math.min(value, maxThumbValue));
        invalidate();
    }

    public int getMaxThumbValue() {
        return maxThumbValue;
    }

    public void setMaxThumbValue(int value) {
        maxThumbValue = Math.min(max, Math.max(value, minThumbValue));
        invalidate();
    }

    public SeekBarChangeListener getSeekBarChangeListener() {
        return seekBarChangeListener;
    }

    public void setSeekBarChangeListener(SeekBarChangeListener listener) {
        seekBarChangeListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (2 * thumbRadius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    private float left() {
        return getPaddingLeft() + thumbRadius;
    }

    private float right() {
        return getWidth() - getPaddingRight() - thumbRadius;
    }

    private float xOf(int value) {
        return max == 0 ? left() : left() + (right() - left()) * value / max;
    }

    private int valueAt(float x) {
        float width = right() - left();
        if (width <= 0) {
            return 0;
        }
        float fraction = Math.max(0f, Math.min(1f, (x - left()) / width));
        return Math.round(fraction * max);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        canvas.drawLine(left(), y, right(), y, trackPaint);
        canvas.drawCircle(xOf(minThumbValue), y, thumbRadius, thumbPaint);
        canvas.drawCircle(xOf(maxThumbValue), y, thumbRadius, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float toLower = Math.abs(x - xOf(minThumbValue));
                float toUpper = Math.abs(x - xOf(maxThumbValue));
                // When both thumbs sit together, the side of the touch decides which one moves.
                if (toLower == toUpper) {
                    dragging = x < xOf(minThumbValue) ? 1 : 2;
                } else {
                    dragging = toLower < toUpper ? 1 : 2;
                }
                getParent().requestDisallowInterceptTouchEvent(true);
                if (seekBarChangeListener != null) {
                    seekBarChangeListener.a();
                }
                moveThumb(x);
                return true;
            case MotionEvent.ACTION_MOVE:
                moveThumb(x);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging != 0) {
                    moveThumb(x);
                    dragging = 0;
                    if (seekBarChangeListener != null) {
                        seekBarChangeListener.b();
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveThumb(float x) {
        int value = valueAt(x);
        int oldMin = minThumbValue;
        int oldMax = maxThumbValue;
        if (dragging == 1) {
            minThumbValue = Math.min(value, maxThumbValue);
        } else if (dragging == 2) {
            maxThumbValue = Math.max(value, minThumbValue);
        }
        if (minThumbValue != oldMin || maxThumbValue != oldMax) {
            invalidate();
            if (seekBarChangeListener != null) {
                seekBarChangeListener.onValueChanged(minThumbValue, maxThumbValue);
            }
        }
    }

    /** Told when the user starts dragging, each change of the selected values, and when the drag ends. */
    public interface SeekBarChangeListener {
        /** A drag started. */
        void a();

        /** A drag ended. */
        void b();

        void onValueChanged(int minThumb, int maxThumb);
    }
}
