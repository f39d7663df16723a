package com.torlatra.app.ui.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.method.TransformationMethod;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * Text view that auto adjusts text size to fit within the view.
 * 
 */
public class AutoResizeTextView extends TextViewPlus {

	// Adding support for inner line spacing because Paint does not do this
	private float mSpacingMult = 1.0f;
	private float mSpacingAdd = 0.0f;

	private boolean mCanResize = false;

	private float mMaxTextSize;
	private float mMinTextSize;

	// Off screen paint object does the text size calculations
	private TextPaint mTextPaint;

	// Interface for text size tester
	private interface SizeTester {
		/**
		 * 
		 * @param suggestedSize
		 *            Size of text to be tested
		 * @param availableSpace
		 *            available space in which text must fit
		 * @return -1 if text fits in available space, 1 if text is too large,
		 *         this will stop execution
		 */
		public int testSize(int suggestedSize, RectF availableSpace);
	}

	// Size tester object
	private final SizeTester mSizeTester;

	// Available width for the text
	private int mMeasuredWidth;

	// The area where our text must be contained
	private final RectF mAvailableSpaceRect = new RectF();

	public AutoResizeTextView(Context context, AttributeSet set) {
		this(context, set, android.R.attr.textViewStyle);
	}

	public AutoResizeTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		// A value of 0 from the superclass is treated as unlimited lines (-1).
		if (mMaxTextLines == 0) {
			mMaxTextLines = -1;
		}

		// Lower bound defaults to 12sp; the size set in XML becomes the upper bound.
		mMinTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12.0f, getResources().getDisplayMetrics());
		mMaxTextSize = getTextSize();
		mTextPaint = new TextPaint(getPaint());

		// Returns -1 when text at the suggested size fits the available rect, 1 otherwise; it
		// never returns 0.
		mSizeTester = new SizeTester() {
			final RectF textRect = new RectF();

			@Override
			public int testSize(int suggestedSize, RectF availableSpace) {
				mTextPaint.setTextSize(suggestedSize);
				String text;
				TransformationMethod method = getTransformationMethod();
				if (method != null) {
					text = method.getTransformation(getText(), AutoResizeTextView.this).toString();
				} else {
					text = getText().toString();
				}
				boolean singleline = getMaxLines() == 1;

				if (singleline) {
					// Single line: height is one line's font spacing and width the full measured
					// text.
					textRect.bottom = mTextPaint.getFontSpacing();
					textRect.right = mTextPaint.measureText(text);
				} else {
					StaticLayout layout = new StaticLayout(text, mTextPaint, mMeasuredWidth, Layout.Alignment.ALIGN_NORMAL, mSpacingMult, mSpacingAdd, true);

					// More lines than allowed counts as too large regardless of height.
					if (getMaxLines() != -1 && layout.getLineCount() > getMaxLines()) {
						return 1;
					}

					textRect.bottom = layout.getHeight();
					int maxWidth = -1;

					// Check the text lines for breaks
					for (int i = 0; i < layout.getLineCount(); i++) {
						int end = layout.getLineEnd(i);
						// A line ending mid-word means a word was broken, so the size is rejected
						// as too large.
						if (i < layout.getLineCount() - 1 && end > 0 && !isWordBoundary(text.charAt(end-1), text.charAt(end))) {
							// There is a line in the middle of the text that
							// contains a partial word
							// This happens when the text cannot fit within our
							// line limit even though
							// the height of the text is less than the
							// available height
							// We force this condition to make the text bigger
							// and wrap the text inside the available space list
							return 1;
						}
						// Width is the widest laid-out line, not the view width.
						if (maxWidth < layout.getLineRight(i) - layout.getLineLeft(i)) {
							maxWidth = (int) layout.getLineRight(i) - (int) layout.getLineLeft(i);
						}
					}

					textRect.right = maxWidth;
				}

				textRect.offsetTo(0, 0);
				if (availableSpace.contains(textRect)) {
					return -1;
				} else {
					return 1;
				}
			}
		};

		// Set last so resize calls made during super construction return before the tester exists.
		mCanResize = true;
	}
	
	

	/**
	 * Are the characters before and after a line end break points for lines of text
	 * @param first character before the line end
	 * @param second character after the line end
	 * @return true if the line may break between the two characters
	 */
	public boolean isWordBoundary(char first, char second) {
		// Only the character before the break matters: a space or hyphen.
		return first == ' ' || first == '-';
	}

	static TextPaint getTextPaint(AutoResizeTextView autoResizeTextView) {
		return autoResizeTextView.mTextPaint;
	}

	static int getViewWidth(AutoResizeTextView autoResizeTextView) {
		return autoResizeTextView.mMeasuredWidth;
	}

	static float getSpacingMultiplier(AutoResizeTextView autoResizeTextView) {
		return autoResizeTextView.mSpacingMult;
	}

	static float getSpacingExtra(AutoResizeTextView autoResizeTextView) {
		return autoResizeTextView.mSpacingAdd;
	}

	/**
	 * Sets the lower bound for the text size
	 * 
	 * @param minTextSize
	 */
	public void setMinTextSize(float minTextSize) {
		mMinTextSize = minTextSize;
		resizeText();
	}
	

	/**
	 * Get the maximum lines as set
	 * 
	 * @return lines
	 */
	@Override
	public int getMaxLines() {
		return mMaxTextLines;
	}

	private int mMaxTextLines;

	@Override
	protected void onTextChanged(final CharSequence text, final int start, final int before, final int after) {
		super.onTextChanged(text, start, before, after);
		resizeText();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Skip recomputation when the size is unchanged.
		if (w != oldw || h != oldh) {
			resizeText();
		}
	}

	@Override
	public void setAllCaps(boolean allCaps) {
		super.setAllCaps(allCaps);
		resizeText();
	}

	@Override
	public void setSingleLine() {
		super.setSingleLine();
		mMaxTextLines = 1;
		resizeText();
	}

	@Override
	public void setSingleLine(boolean singleLine) {
		super.setSingleLine(singleLine);
		mMaxTextLines = singleLine ? 1 : -1;
		resizeText();
	}

	@Override
	public void setLines(int lines) {
		super.setLines(lines);
		mMaxTextLines = lines;
		resizeText();
	}

	@Override
	public void setTextSize(int unit, float size) {
		Context c = getContext();
		Resources r;

		if (c == null) {
			r = Resources.getSystem();
		} else {
			r = c.getResources();
		}

		// The requested size becomes the upper bound; the applied size may be smaller.
		mMaxTextSize = TypedValue.applyDimension(unit, size, r.getDisplayMetrics());
		resizeText();
	}

	@Override
	public void setLineSpacing(float add, float mult) {
		super.setLineSpacing(add, mult);
		mSpacingMult = mult;
		mSpacingAdd = add;
	}

	@Override
	public void setTextSize(float size) {
		setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
	}

	@Override
	public void setMaxLines(int maxlines) {
		super.setMaxLines(maxlines);
		mMaxTextLines = maxlines;
		resizeText();
	}

	@Override
	public void setTypeface(Typeface tf) {
		super.setTypeface(tf);
		resizeText();
	}

	private void resizeText() {
		if (!mCanResize) {
			return;
		}

		// Space inside the compound paddings, where text and drawables sit.
		int height = getMeasuredHeight() - getCompoundPaddingBottom() - getCompoundPaddingTop();

		mMeasuredWidth = getMeasuredWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();

		// Before the first measure the width is 0, so nothing is resized.
		if (mMeasuredWidth <= 0) {
			return;
		}

		// Reset text size
		mTextPaint = new TextPaint(getPaint());

		// Set available space
		mAvailableSpaceRect.right = mMeasuredWidth;
		mAvailableSpaceRect.bottom = height;

		// Request text size
		adjustTextSize((int) mMinTextSize);
	}

	/**
	 * Applies the largest text size that fits the available space
	 */
	private void adjustTextSize(int startSize) {
		// Applies pixels through super, bypassing the override that would reset the maximum.
		super.setTextSize(TypedValue.COMPLEX_UNIT_PX, searchTextSize(startSize, (int) mMaxTextSize, mSizeTester, mAvailableSpaceRect));
	}

	/**
	 * Binary search over [iMin, iMax - 1] for the largest fitting size. E.g. min 12, max 20: tries
	 * 15, then 17 or 13, and so on.
	 */
	private int searchTextSize(int iMin, int iMax, SizeTester sizeTester, RectF availableSpace) {
		int center = 0;
		int result = iMin;
		int hi = iMax - 1;

		while (iMin <= hi) {
			center = ((iMin + hi) >>> 1);
			int sizeResult = sizeTester.testSize(center, availableSpace);
			if (sizeResult < 0) {
				result = iMin;
				iMin = center + 1;
			} else if (sizeResult > 0) {
				hi = center - 1;
				// On a miss the result drops below the tried size, so it can end below iMin.
				result = hi;
			} else {
				return center;
			}
		}

		return result;
	}

}
