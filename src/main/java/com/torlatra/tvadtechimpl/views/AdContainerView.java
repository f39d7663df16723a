/*
 * FrameLayout that passes each window-visibility change to one optional listener. The view
 * finishes its own handling first, so its owner can then react when the window holding it is shown
 * or hidden.
 */
package com.torlatra.tvadtechimpl.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdContainerView extends FrameLayout {

    private OnWindowVisibilityChangedListener mOnWindowVisibilityChangedListener;

    public AdContainerView(Context context) {
        super( context );
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        // super runs first, so the framework's visibility handling is complete before the listener
        // is told.
        super.onWindowVisibilityChanged( visibility );
        if (mOnWindowVisibilityChangedListener != null) {
            mOnWindowVisibilityChangedListener.onContainerWindowVisibilityChanged( visibility );
        }
    }

    /**
     * Replaces any earlier listener, and passing null stops the callbacks.
     */
    public void setWindowVisibilityChangedListener(OnWindowVisibilityChangedListener listener) {
        mOnWindowVisibilityChangedListener = listener;
    }

    /**
     * visibility is the value the framework hands to onWindowVisibilityChanged, such as
     * View.VISIBLE or View.GONE.
     */
    public interface OnWindowVisibilityChangedListener {
        void onContainerWindowVisibilityChanged(int visibility);
    }

    public AdContainerView(Context context, AttributeSet attrs) {
        super( context, attrs );
    }

    public AdContainerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super( context, attrs, defStyleAttr );
    }

    public AdContainerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super( context, attrs, defStyleAttr, defStyleRes );
    }
}
