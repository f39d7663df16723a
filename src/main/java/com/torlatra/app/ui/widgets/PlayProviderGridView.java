/*
 * Places child views left to right in rows, starting a new row when the next child would pass the
 * available width, with a fixed gap between items and between rows. onMeasure computes each
 * child's position and stores it in the child's PlayProviderGridLayoutParams. onLayout only places
 * children at those stored positions, so it depends on a prior measure pass. addLogo builds
 * rounded logo children, and in edit mode eight of them fill the preview.
 */
package com.torlatra.app.ui.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.torlatra.app.ColorRes;
import com.torlatra.app.DrawableRes;
import com.torlatra.app.LayoutRes;
import com.torlatra.app.images.TvChannelLogo;

import java.util.ArrayList;
import java.util.List;

import utils.ViewUtils;

public class PlayProviderGridView extends ViewGroup
{

	/**
	 * Gap in pixels between items in a row and between rows, set to 8dp in init.
	 */
	private int itemSpacing;

	/**
	 * Inner padding of each logo added through addLogo, 6dp.
	 */
	private int logoPadding;

	private Drawable icon;

	/**
	 * Rounded background shared by every logo added through addLogo.
	 */
	private GradientDrawable backgroundDrawable;

	private final List<Object> bradeVik = new ArrayList<Object>();

	/**
	 * Logo width and height in dp, read by addLogo each time it adds a logo.
	 */
	private float logoSize = 30;

	public PlayProviderGridView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init(attrs, 0);
	}

	private void addLogo(int backgroundColor)
	{
		TvChannelLogo logo = new TvChannelLogo(getContext());

		// Logo size is in dp and converted on each add; setLogoSize only affects later logos.
		MarginLayoutParams params = new MarginLayoutParams((int) ViewUtils.dpToPx(logoSize), (int) ViewUtils.dpToPx(logoSize));
		params.setMargins(0, 0, (int) ViewUtils.dpToPx(4), 0);

		GradientDrawable backgroundLogo = new GradientDrawable();
		// The radius is in pixels, not converted from dp.
		backgroundLogo.setCornerRadius(14);
		// This per-logo background is built but the shared backgroundDrawable is what gets
		// applied.
		backgroundLogo.setColor(backgroundColor);

		// addView converts these MarginLayoutParams into PlayProviderGridLayoutParams, which copy
		// only width and height, so the margin is not kept.
		logo.setLayoutParams(params);
		logo.setPlayProviderStyle(true);
		logo.setImageResource(DrawableRes.play_provider_logo);
		// One drawable instance is shared by all logos.
		logo.setBackgroundDrawable(backgroundDrawable);
		logo.setPadding(logoPadding, logoPadding, logoPadding, logoPadding);
		addView(logo);
	}

	private void init(AttributeSet attrs, int defStyle)
	{
		// Any views from this layout become children and are placed by the same row logic.
		inflate(getContext(), LayoutRes.play_provider_grid_view, this);

		backgroundDrawable = new GradientDrawable();
		backgroundDrawable.setCornerRadius(14);
		backgroundDrawable.setColor(ViewUtils.getColor(ColorRes.play_provider_logo_background));

		itemSpacing = (int) ViewUtils.dpToPx(8);
		logoPadding = (int) ViewUtils.dpToPx(6);

		// Layout preview only: eight sample logos.
		if (isInEditMode())
		{
			addLogo(Color.GREEN);
			addLogo(Color.RED);
			addLogo(Color.YELLOW);
			addLogo(Color.BLUE);
			addLogo(Color.GREEN);
			addLogo(Color.RED);
			addLogo(Color.YELLOW);
			addLogo(Color.BLUE);
		}
	}

	@Override
	protected PlayProviderGridLayoutParams generateDefaultLayoutParams()
	{
		// Children added without params get wrap-content size.
		return new PlayProviderGridLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	}

	@Override
	public PlayProviderGridLayoutParams generateLayoutParams(AttributeSet attrs)
	{
		return new PlayProviderGridLayoutParams(getContext(), attrs);
	}

	@Override
	protected boolean checkLayoutParams(ViewGroup.LayoutParams p)
			// Called by addView() to ensure the layout parameters for views being
			// added are compatible with the GridView.
	{
		// Only this layout params type is accepted; anything else is converted through
		// generateLayoutParams.
		if (p instanceof PlayProviderGridLayoutParams)
		{
			return true;
		}
		return false;
	}

	@Override
	protected PlayProviderGridLayoutParams generateLayoutParams(ViewGroup.LayoutParams p) // Called by addView() when the layout
	// parameters provided to addView() are not compatible with this GridView.
	{
		// Keeps only the width and height of the given params. The position stays zero until the
		// next measure.
		return new PlayProviderGridLayoutParams(p);
	}

	public Drawable getIcon()
	{
		return icon;
	}

	public List<Object> getPlayProviders()
	{
		// Returns the field itself, so callers see and change the same list.
		return bradeVik;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom)
	{
		final int count = getChildCount();

		for (int i = 0; i < count; i++)
		{
			View view = getChildAt(i);
			// The cast holds for children added through addView, because any other params type is
			// converted there.
			PlayProviderGridLayoutParams params = (PlayProviderGridLayoutParams) view.getLayoutParams();
			// Positions come from onMeasure, so layout must follow a measure pass.
			view.layout(PlayProviderGridLayoutParams.getPositionX(params), PlayProviderGridLayoutParams.getPositionY(params), PlayProviderGridLayoutParams.getPositionX(params) + view.getMeasuredWidth(), PlayProviderGridLayoutParams.getPositionY(params)
					+ view.getMeasuredHeight());
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		final int paddingRight = getPaddingRight();
		final int paddingLeft = getPaddingLeft();
		final int paddingBottom = getPaddingBottom();
		final int paddingTop = getPaddingTop();

		// Inner size after padding. It limits each child and is also the threshold for wrapping.
		int width = MeasureSpec.getSize(widthMeasureSpec) - (paddingRight + paddingLeft);
		int height = MeasureSpec.getSize(heightMeasureSpec) - (paddingTop + paddingBottom);

		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);

		// Children are measured AT_MOST so they keep their own size instead of filling the grid.
		if (widthMode == MeasureSpec.EXACTLY)
		{
			widthMode = MeasureSpec.AT_MOST;
		}
		if (heightMode == MeasureSpec.EXACTLY)
		{
			heightMode = MeasureSpec.AT_MOST;
		}

		// The cursor starts at the top-left inner corner.
		int positionX = paddingLeft;
		int positionY = paddingTop;
		// Widest row reached, measured from the left edge and including the left padding.
		int maxWidth = 0;

		// Example: width 100, spacing 8, no padding, children 40 wide. The first child passes
		// 0+8+40 ≤ 100 and sits at x 0, cursor 40. The second passes 40+8+40=88 and sits at x 48,
		// cursor 88. The third fails at 136 and wraps to x 0, 48 lower for a 40-high child.
		for (int index = 0; index < getChildCount(); index++)
		{
			View child = getChildAt(index);
			// Each child may take up to the whole inner area.
			child.measure(MeasureSpec.makeMeasureSpec(width, widthMode), MeasureSpec.makeMeasureSpec(height, heightMode));

			PlayProviderGridLayoutParams params = (PlayProviderGridLayoutParams) child.getLayoutParams();

			// Fits on the current row, counting spacing even for the first item in the row.
			if (positionX + itemSpacing + child.getMeasuredWidth() <= width)
			{
				int itemSpace = 0;
				// Spacing is added only between items, not before the first in a row.
				if (positionX > paddingLeft)
				{
					itemSpace = itemSpacing;
				}

				params.setPosition(positionX + itemSpace, positionY);
				positionX = positionX + itemSpace + child.getMeasuredWidth();
			}
			else
			{
				// Wrap: record the row width, then start a new row one child height plus spacing
				// lower.
				maxWidth = Math.max(positionX, maxWidth);

				// The step down uses the wrapping child's own height, not the tallest child of the
				// previous row.
				positionY = positionY + (child.getMeasuredHeight() + itemSpacing);
				params.setPosition(paddingLeft, positionY);
				positionX = child.getMeasuredWidth() + paddingLeft;
			}

			// The last child closes the final row, adding its height to the total.
			if (index + 1 == getChildCount())
			{
				// The total includes one spacing below the last row.
				positionY = positionY + (child.getMeasuredHeight() + itemSpacing);
				maxWidth = Math.max(positionX, maxWidth);
			}
		}

		// Top padding is counted twice since positionY already starts at paddingTop.
		setMeasuredDimension(resolveSize(maxWidth + paddingRight, widthMeasureSpec), resolveSize(positionY + paddingBottom + paddingTop, heightMeasureSpec));
	}

	public void setIcon(Drawable icon)
	{
		this.icon = icon;
	}

	public void setLogoSize(float i)
	{
		logoSize = i;
	}

	/**
	 * Carries the x and y computed in onMeasure over to onLayout. Both are pixels relative to this
	 * view.
	 */
	public static class PlayProviderGridLayoutParams extends ViewGroup.LayoutParams
	{

		private int positionX;

		private int positionY;

		public void setPosition(int x, int y)
		{
			positionX = x;
			positionY = y;
		}

		public PlayProviderGridLayoutParams(final ViewGroup.LayoutParams source)
		{
			super(source);
		}

		public PlayProviderGridLayoutParams(int width, int height)
		{
			super(width, height);
		}

		public PlayProviderGridLayoutParams(Context c, AttributeSet attrs)
		{
			super(c, attrs);
		}

		/**
		 * Static readers of the stored position, visible in the package for onLayout.
		 */
		static int getPositionX(final PlayProviderGridLayoutParams playProviderGridLayoutParams)
		{
			return playProviderGridLayoutParams.positionX;
		}

		static int getPositionY(final PlayProviderGridLayoutParams playProviderGridLayoutParams)
		{
			return playProviderGridLayoutParams.positionY;
		}

	}

}
