/*
 * Lets a horizontally scrolling list keep its touches from an ancestor chosen by view id. On each
 * intercept check it finds that ancestor and tells it to stop or resume intercepting, depending on
 * whether the content is wider than the visible area. It then hands the event to normal list
 * handling.
 */
package com.torlatra.app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.util2.ViewUtils;

// Keeps the given parent from stealing horizontal scroll touches while this view can scroll
public class GreedyRecyclerView extends RecyclerView
{
	private int parentIdToDisallowScroll;

	public GreedyRecyclerView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent e)
	{
		try
		{
			// parentIdToDisallowScroll is 0 until setParentIdToDisallowScroll is called. The
			// search starts from this view's parent.
			ViewGroup parent = ViewUtils.findParentWithId(getParent(), parentIdToDisallowScroll);
			int measuredHeight = computeHorizontalScrollExtent();
			int scrollRangeHeight = computeHorizontalScrollRange();

			// For example, a content range of 1200 px against an extent of 800 px blocks the
			// ancestor. A range equal to the extent lets it intercept again.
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
