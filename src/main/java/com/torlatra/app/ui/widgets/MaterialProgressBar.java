/*
 * Draws an injected progress drawable over the view's own content, sized to the whole view. It is
 * tinted with a theme color unless the progressColor attribute overrides it. The drawable animates
 * only while the view is visible: it starts in the constructor if the view is visible, and is
 * started or stopped on each visibility change. In the layout editor nothing is injected, so every
 * use of the drawable is skipped there.
 */
package com.torlatra.app.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.torlatra.app.App;
import com.torlatra.app.ResourceIdsType03;
import com.torlatra.app.StyleableIds;

import drawables.ProgressDrawable;

import javax.inject.Inject;

public class MaterialProgressBar extends View {

    @Inject
    ProgressDrawable progressDrawable;

    public MaterialProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaterialProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (!isInEditMode()) {
            // Injection has to happen before the drawable is configured below; in edit mode the
            // field stays null.
            App.getInstance(App.getAppContext()).getComponent().inject(this);
        }
        final TypedValue value = new TypedValue();
        // resolveAttribute follows references here, so value.data holds the final color used as
        // the default tint.
        context.getTheme().resolveAttribute(ResourceIdsType03.SECOND_ID, value, true);
        int progressBackgroundColor = value.data;
        TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableIds.MaterialProgressBar, defStyle, 0);
        if (a.hasValue(StyleableIds.MaterialProgressBar_progressColor)) {
            progressBackgroundColor = a.getColor(StyleableIds.MaterialProgressBar_progressColor, progressBackgroundColor);
        }
        if (!isInEditMode()) {
            progressDrawable.setColor(progressBackgroundColor);
            // With this view as callback, invalidations from the animation reach this view;
            // verifyDrawable has to accept the drawable for them to trigger a redraw.
            progressDrawable.setCallback(this);
            if (getVisibility() == VISIBLE) {
                progressDrawable.start();
            }
        }
        a.recycle();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (!isInEditMode()) {
            progressDrawable.draw(canvas);
        }
    }

    public ProgressDrawable getIndeterminateDrawable() {
        return progressDrawable;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (!isInEditMode()) {
            progressDrawable.setBounds(0, 0, w, h);
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        final boolean activeVisibility = (visibility == VISIBLE);
        if (progressDrawable != null) {
            if (activeVisibility) {
                progressDrawable.start();
            } else {
                progressDrawable.stop();
            }
        }
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        return (who == progressDrawable) || super.verifyDrawable(who);
    }
}
