/*
 * Lets a horizontal scroll view hold on to its touches when an ancestor, found by view id, would
 * otherwise take them. Before each intercept decision it compares the content width with the
 * visible width and sets the ancestor's disallow flag to match. It then falls back to the normal
 * scroll-view handling.
 */
package com.torlatra.app.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import app.util2.ViewUtils;

// Keeps the given parent from stealing horizontal scroll touches while this view can scroll
public class GreedyHorizontalScrollView extends HorizontalScrollView
{
	private int parentIdToDisallowScroll;

	public GreedyHorizontalScrollView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent e)
	{
		try
		{
			// The lookup begins at this view's parent. The id stays 0 unless
			// setParentIdToDisallowScroll has been called.
			ViewGroup parent = ViewUtils.findParentWithId(getParent(), parentIdToDisallowScroll);
			int measuredHeight = computeHorizontalScrollExtent();
			int scrollRangeHeight = computeHorizontalScrollRange();

			// The flag is reset whenever the content fits, so a view that shrinks hands touches
			// back to the ancestor. For example, a range of 900 px against an extent of 900 px
			// clears it.
			if (scrollRangeHeight > measuredHeight && parent != null)
			{
				parent.requestDisallowInterceptTouchEvent(true);
			}
			else if (parent != null)
			{
				parent.requestDisallowInterceptTouchEvent(false);
			}
			return super.onInterceptTouchEvent(e);
		}
		catch (Exception ex)
		{

		}
		return super.onInterceptTouchEvent(e);
	}

	@Override
	public boolean onTouchEvent(MotionEvent e)
	{
		return super.onTouchEvent(e);
	}

	public void setParentIdToDisallowScroll(int parentIdToDisallowScroll)
	{
		this.parentIdToDisallowScroll = parentIdToDisallowScroll;
	}

}
