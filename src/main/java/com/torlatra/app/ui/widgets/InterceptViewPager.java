/*
 * Pager that lets an outside listener claim touch events before the pager's own swipe detection
 * runs. When a listener is set and returns true, the event is intercepted. Otherwise the pager
 * decides as usual.
 */
package com.torlatra.app.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class InterceptViewPager extends TvViewPager
{

	private TouchInterceptListener interceptListener;

	public InterceptViewPager(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev)
	{
		if (interceptListener != null)
		{
			// Short-circuit evaluation: when the listener returns true, the pager's own intercept
			// logic is skipped for this event.
			return interceptListener.onInterceptTouch(ev) || super.onInterceptTouchEvent(ev);
		}
		return super.onInterceptTouchEvent(ev);
	}

	public void setOnInterceptTouchListener(TouchInterceptListener listener)
	{
		interceptListener = listener;
	}

	public interface TouchInterceptListener
	{
		boolean onInterceptTouch(MotionEvent event);
	}

}
