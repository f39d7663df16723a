/*
 * Shows a row of text tabs, one per filter in a PlayFilter, and reports which filter the user
 * taps. setFilters rebuilds the row and marks the tab whose ident matches the current value. A tap
 * clears every tab's selection, selects the tapped tab and passes its filter and index to the
 * listener. The views are inflated in the constructor, so tabsContainer exists before any other
 * method runs.
 */
package com.torlatra.app.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.torlatra.app.ColorRes;
import com.torlatra.app.DimenRes;
import com.torlatra.app.IdRes;
import com.torlatra.app.LayoutRes;
import com.torlatra.app.api.v2.models.Filter;
import com.torlatra.app.api.v2.models.PlayFilter;

import app.util2.ViewUtils;

public class PlayTabletSortingWidget extends FrameLayout
{
	private OnSortingFilterSelectedListener filterListener;

	private LinearLayout tabsContainer;

	/**
	 * Spacing unit in dp. Tabs built after setPaddingInDp use the new value, while existing tabs
	 * keep the old one.
	 */
	private int paddingInDp = 5;

	public PlayTabletSortingWidget(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initViews();
	}

	private void addTab(final Filter filter, boolean selected, final int position)
	{
		// With the default 5 dp, each tab gets 15 dp of horizontal inner padding and 5 dp margins
		// on both sides, so neighbouring tabs sit 10 dp apart.
		final int padding = (int) ViewUtils.dpToPx(paddingInDp);
		final TextViewPlus textView = new TextViewPlus(getContext());
		textView.setFontFromAsset("fonts/Apercu-Bold.otf");
		textView.setGravity(Gravity.CENTER);
		textView.setText(filter.getTitle());
		textView.setTextColor(ContextCompat.getColor(getContext(), ColorRes.sorting_tab_text));
		textView.setSelected(selected);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		textView.setPadding(padding * 3, 0, padding * 3, 0);

		// Width wraps the title, and height comes from a dimension resource.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, getResources().getDimensionPixelSize(DimenRes.sorting_tab_height));
		params.leftMargin = padding;
		params.rightMargin = padding;

		textView.setLayoutParams(params);
		textView.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Each tab's listener captures its own filter and position when the tab is
				// created.
				selectTab(textView, filter, position);
			}
		});

		tabsContainer.addView(textView);
	}

	private void initViews()
	{
		inflate(getContext(), LayoutRes.play_tablet_sorting_widget, this);
		tabsContainer = (LinearLayout) findViewById(IdRes.tabs_container);
	}

	private void selectTab(TextView selectedTextView, Filter filter, int position)
	{
		// Every child is cast to TextView, so the container must hold only the tabs that addTab
		// adds.
		for (int i = 0; i < tabsContainer.getChildCount(); i++)
		{
			((TextView) tabsContainer.getChildAt(i)).setSelected(false);
		}

		// The loop above has just cleared this tab too, so this branch runs on every tap,
		// including a tap on the tab that was already selected.
		if (!selectedTextView.isSelected())
		{
			selectedTextView.setSelected(!selectedTextView.isSelected());
			if (filterListener != null)
			{
				filterListener.onFilterSelected(filter, position);
			}
		}
	}

	public void setFilters(PlayFilter filters, Filter valueFilter)
	{
		// A null PlayFilter leaves the existing tabs untouched.
		if (filters != null)
		{
			tabsContainer.removeAllViews();
			int position = 0;

			for (Filter filter : filters.getFilters())
			{
				// A null valueFilter selects no tab. Each filter's getIdent() must be non-null for
				// the equals call.
				addTab(filter, valueFilter != null && filter.getIdent().equals(valueFilter.getIdent()), position);
				position++;
			}
		}
	}

	public TextView getSelectedView()
	{
		for (int i = 0; i < tabsContainer.getChildCount(); i++)
		{
			TextView view = (TextView) tabsContainer.getChildAt(i);
			// Returns the first selected tab found, or null when none is selected.
			if(view != null && view.isSelected())
			{
				return view;
			}
		}
		return null;
	}

	public void setOnPlaySortingFilterSelectedListener(OnSortingFilterSelectedListener listener)
	{
		filterListener = listener;
	}

	public void setPaddingInDp(int paddingDp)
	{
		paddingInDp = paddingDp;
	}

	public interface OnSortingFilterSelectedListener
	{
		void onFilterSelected(Filter sorting, int position);
	}
}
