/*
 * Builds a horizontally scrolling row of play provider views and keeps one of them styled as
 * selected. setPlayProviders clears and refills the row. A provider stored beforehand through
 * setSelectedPlayProvider is matched by equals as its view is added, then selected and scrolled to
 * after layout. A click selects the tapped view and scrolls it towards the middle of the screen.
 * setSelectedPlayProvider changes no styles by itself, so it has to be called before
 * setPlayProviders to have a visible effect.
 */
package com.torlatra.app.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.torlatra.app.R;
import com.torlatra.app.api.v2.models.PlayProvider;

import streams.ItemStream;

import utils.ViewUtils;

import java.util.List;

public class PlayProvidersContainer extends FrameLayout {
	LinearLayout providersLayout;
	HorizontalScrollView scrollView;
	/**
	 * Set by setSelectedPlayProvider or when a view is selected, and read only while views are
	 * added, so a later value waits for the next setPlayProviders.
	 */
	private PlayProvider selectedProvider;

	public interface OnPlayProviderSelectedListener {
	}

	public PlayProvidersContainer(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PlayProvidersContainer(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initViews();
	}

	/**
	 * Called from the constructor, so both fields are filled before any public method can run.
	 */
	private void initViews() {
		View.inflate(getContext(), R.layout.view_play_providers, this);
		providersLayout = (LinearLayout) findViewById(R.id.providers_layout);
		scrollView = (HorizontalScrollView) findViewById(R.id.providers_scroll);
	}

	public void setPlayProviders(List<PlayProvider> providers) {
		// Made visible on every call; an empty list still shows the scroll view, just with no
		// children.
		scrollView.setVisibility(VISIBLE);
		// Old provider views are removed so repeated calls do not duplicate entries.
		providersLayout.removeAllViews();
		ItemStream.of(providers).forEach(e -> addProviderView(e));
	}

	public void setSelectedPlayProvider(PlayProvider provider) {
		this.selectedProvider = provider;
	}

	private void addProviderView(PlayProvider playProvider) {
		final PlayProviderView playProviderView = new PlayProviderView(getContext())
			.withPlayProvider(playProvider)
			.withClickListener(v -> onProviderClicked(v));

		ViewUtils.setTextAppearance(playProviderView, R.style.PlayProvider_Unselected);
		final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// The 8dp right margin is set on each view, so the last one also has space after it.
		params.setMargins(0, 0, (int) ViewUtils.convertDpToPx(8), 0);
		playProviderView.setLayoutParams(params);
		playProviderView.setGravity(Gravity.CENTER_VERTICAL);
		providersLayout.addView(playProviderView, providersLayout.getChildCount());

		// Restores a selection made earlier with setSelectedPlayProvider once the matching view is
		// added.
		if (selectedProvider != null && playProviderView.getPlayProvider().equals(selectedProvider)) {
			selectProviderView(playProviderView);
			// Scrolling waits for layout because getLeft and getWidth are zero before it.
			ViewUtils.runOnLayout(playProviderView, () -> centerProvider(playProviderView));
		}
	}

	/**
	 * The cast holds because addProviderView attaches this listener only to PlayProviderView
	 * instances.
	 */
	private void onProviderClicked(View playProviderView) {
		final PlayProviderView providerView = (PlayProviderView) playProviderView;
		selectProviderView(providerView);
		scrollToView(providerView);
	}

	private void centerProvider(PlayProviderView playProviderView) {
		scrollToView(playProviderView);
	}

	// Scrolls so that the given view ends up centered on screen
	private void scrollToView(View view) {
		final WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
		// Screen centre rather than scroll view width is used, e.g. left 600, width 100, screen
		// 1080 gives 600 - 540 + 50 = 110.
		final int target = view.getLeft() - ViewUtils.getScreenWidth(wm.getDefaultDisplay()) / 2 + view.getWidth() / 2;
		// HorizontalScrollView clamps the position, so a negative target near the start, or one
		// past the end, stops at the edge.
		scrollView.scrollTo(target, 0);
	}

	/**
	 * Besides restyling, this records the view's provider, so a later setPlayProviders restores
	 * the same choice.
	 */
	public void selectProviderView(final PlayProviderView providerView) {
		// Only one provider looks selected at a time; every child is reset first.
		deselectAll();
		selectedProvider = providerView.getPlayProvider();
		ViewUtils.setTextAppearance(providerView, R.style.PlayProvider_Selected);
	}

	private void deselectAll() {
		for (int i = 0; i < providersLayout.getChildCount(); i++) {
			ViewUtils.setTextAppearance(providersLayout.getChildAt(i), R.style.PlayProvider_Unselected);
		}
	}

	public void setOnPlayProviderSelectedListener(OnPlayProviderSelectedListener listener) {
	}
}
