/*
 * The clear icon lives in the end compound-drawable slot. init gives the icon its intrinsic
 * bounds, and a text watcher calls updateClearIcon after every change, so the slot holds the icon
 * only while the text is not empty. onTouchEvent treats a finger lifted over that slot as a tap on
 * the icon: it empties the text and consumes the event. Every other touch goes on to normal
 * editing.
 */
package com.torlatra.app.ui.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * Edit text that shows a clear icon at its end while it holds text; tapping the icon empties it.
 */
public class ClearableEditText extends AppCompatEditText {

    private Drawable clearIcon;

    public ClearableEditText(Context context) {
        super(context);
        init();
    }

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        clearIcon = ContextCompat.getDrawable(getContext(), android.R.drawable.ic_menu_close_clear_cancel);
        if (clearIcon != null) {
            // setCompoundDrawablesRelative draws a drawable with its existing bounds, so the
            // bounds must be set here or the icon would have no size.
            clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        }
        // Runs once at construction so that text already set from XML attributes shows the icon.
        updateClearIcon();
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateClearIcon();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void updateClearIcon() {
        final Drawable[] drawables = getCompoundDrawablesRelative();
        final Editable text = getText();
        final boolean show = text != null && text.length() > 0;
        // The start, top and bottom drawables are kept, and only the end slot is swapped.
        setCompoundDrawablesRelative(drawables[0], drawables[1], show ? clearIcon : null, drawables[3]);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final Drawable end = getCompoundDrawablesRelative()[2];
        if (end != null && event.getAction() == MotionEvent.ACTION_UP) {
            // In a right-to-left layout the end slot is on the left, so the hit area is measured
            // from the start padding instead.
            final boolean rtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;
            final float x = event.getX();
            // Example: a field 480 px wide with 24 px end padding and a 48 px icon clears its text
            // for an up event at x 408 or more in a left-to-right layout.
            final boolean onIcon = rtl
                    ? x <= getPaddingStart() + end.getBounds().width()
                    : x >= getWidth() - getPaddingEnd() - end.getBounds().width();
            if (onIcon) {
                setText("");
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
