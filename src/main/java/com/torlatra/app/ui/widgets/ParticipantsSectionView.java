/*
 * A participant list under a title row: only the first four participants are visible, and later
 * ones start GONE behind an expand button. A tap animates the container height through
 * setParticipantsContainerHeight with an ObjectAnimator. That setter turns hidden rows VISIBLE as
 * the height passes room for each; collapsing relies on the smaller fixed height to cut them off.
 * mShowMoreParticipants means the next toggle expands, and ExpandAnimationListener flips it when
 * an animation ends. Row height and collapsed height are measured on the first toggle and reset by
 * clearParticipants.
 */
package com.torlatra.app.ui.widgets;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Keep;

import com.torlatra.app.Navigator;
import com.torlatra.app.R;
import com.torlatra.app.api.v2.models.PersonParticipation;

import events.EventBus;
import events.PersonClickEvent;

import app.util2.ViewUtils;

import java.util.LinkedList;
import java.util.List;

public class ParticipantsSectionView extends LinearLayout {

	ViewGroup mParticipantsContainer;
	TextView mExpandButton;

	/**
	 * Kept so a running animation can be cancelled before a new one starts.
	 */
	private ValueAnimator mExpandAnimator;
	private boolean mShowMoreParticipants = true;
	private List<ParticipantItemView> mParticipantViews = new LinkedList<>();
	/**
	 * In these two fields, -1 means not yet measured.
	 */
	private int mParticipantViewHeight = -1;
	private int mInitialParticipantsContainerHeight = -1;

	private final static int AMOUNT_OF_VISIBLE_PARTICIPANTS = 4;

	public ParticipantsSectionView(Context context) {
		this(context, null);
	}

	public ParticipantsSectionView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ParticipantsSectionView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	public ParticipantsSectionView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init();

	}

	public void addParticipants(List<PersonParticipation> participants, Intent startActivityIntent) {
		for (PersonParticipation participant: participants) {
			addParticipant(participant, startActivityIntent);
		}
	}

	/**
	 * Snaps back to the collapsed height and resets the flag before clearing. removeAllViews also
	 * removes the title, so it is added again.
	 */
	public void clearParticipants() {
		hideMoreParticipants(true);
		mParticipantViews.clear();
		mExpandButton.setVisibility(GONE);
		mParticipantViewHeight = -1;
		mInitialParticipantsContainerHeight = -1;
		mParticipantsContainer.removeAllViews();
		addTitle();
	}

	private void addParticipant(final PersonParticipation participant, final Intent startActivityIntent) {
		final ParticipantItemView participantView = new ParticipantItemView(getContext());

		participantView.bind(participant.getFirstPersonName(), participant.getCharacterName(), participant.getRole(),
			participant.getFirstPersonImage(),
			v -> {
					// A participant with no slug is not clickable; otherwise the click event is
					// sent before the person screen opens with the given intent.
					if (participant.getFirstPersonSlug() != null) {
						EventBus.getInstance().dispatch(new PersonClickEvent());
						getContext().startActivity(Navigator.Companion.personIntent(getContext(), participant.getFirstPersonSlug(), startActivityIntent));
					}
				}
			);

		mParticipantViews.add(participantView);
		// Rows are appended after the title and the rows added earlier.
		mParticipantsContainer.addView(participantView, mParticipantsContainer.getChildCount());

		// Only participants are counted, not the title, so the fifth and later rows start hidden
		// and make the expand button appear.
		if (mParticipantViews.size() > AMOUNT_OF_VISIBLE_PARTICIPANTS) {
			participantView.setVisibility(GONE);
			mExpandButton.setVisibility(VISIBLE);
		}
	}

	private void addTitle() {
		View title = View.inflate(getContext(), R.layout.participants_title, null);
		mParticipantsContainer.addView(title, 0);
	}

	static boolean getShowMoreParticipants(ParticipantsSectionView view) {
		return view.mShowMoreParticipants;
	}

	static void setShowMoreParticipants(ParticipantsSectionView view, boolean showMoreParticipants) {
		view.mShowMoreParticipants = showMoreParticipants;
	}

	@Keep
	public void setParticipantsContainerHeight(int newHeight) {

		LayoutParams layoutParams = (LayoutParams) mParticipantsContainer.getLayoutParams();
		layoutParams.height = newHeight;
		mParticipantsContainer.setLayoutParams(layoutParams);

		int participantCount = mParticipantViews.size();
		int fromIndex = Math.min(AMOUNT_OF_VISIBLE_PARTICIPANTS, participantCount);
		// Only rows past the first four are revealed here; the first four are never hidden.
		List<ParticipantItemView> participantsToAnimate = mParticipantViews.subList(fromIndex, participantCount);

		for (int index = 0; index < participantsToAnimate.size(); index++) {
			ParticipantItemView participantView = participantsToAnimate.get(index);

			// Worked example: with a collapsed height of 300 and rows of 100, the fifth
			// participant (index 0, passed as 1) shows at 400 and the sixth at 500.
			if (isNewHeightSufficientToShowItem(newHeight, index + 1)) {
				if (participantView.getVisibility() != VISIBLE) {
					participantView.setVisibility(VISIBLE);
				}
			}
		}
	}

	private boolean isNewHeightSufficientToShowItem(int newHeight, int index) {
		return newHeight >= (mInitialParticipantsContainerHeight + index * mParticipantViewHeight);
	}

	private void init() {
		inflate(getContext(), R.layout.view_participants_section, this);

		// The layout editor gets only the inflated layout, with no listeners or title.
		if (isInEditMode()) {
			return;
		}

		mParticipantsContainer = (ViewGroup) findViewById(R.id.participants_container);
		mExpandButton = (TextView) findViewById(R.id.expand_button);

		mExpandButton.setOnClickListener((view) -> toggleParticipants());

		addTitle();
	}

	void toggleParticipants() {
		// The expand button is visible only once more than four rows exist, so index 0 exists
		// here.
		if (mParticipantViewHeight == -1) {
			mParticipantViewHeight = mParticipantViews.get(0).getMeasuredHeight();
		}

		if (mInitialParticipantsContainerHeight == -1) {
			// This first toggle always expands, since the flag starts true, so the measurement is
			// the collapsed height with the extra rows GONE.
			mInitialParticipantsContainerHeight = ViewUtils.measureHeight(mParticipantsContainer);
		}

		// The label is chosen from the flag before it flips, so it names the action the next tap
		// will take.
		mExpandButton.setText(getContext().getString(mShowMoreParticipants ? R.string.show_fewer_participants : R.string.show_more_participants));

		if (mExpandAnimator != null && mExpandAnimator.isRunning()) {
			// Cancelling fires the old listener's onAnimationEnd, which flips
			// mShowMoreParticipants before the branch below reads it.
			mExpandAnimator.cancel();
		}

		if (mShowMoreParticipants) {
			showMoreParticipants();
		} else {
			hideMoreParticipants(false);
		}
	}

	private void showMoreParticipants() {
		// For seven participants, a collapsed height of 300 and rows of 100, the height animates
		// from 300 to 300 + 3*100 = 600.
		toggleParticipantsVisibility(mInitialParticipantsContainerHeight, mInitialParticipantsContainerHeight + ((mParticipantViews.size() - AMOUNT_OF_VISIBLE_PARTICIPANTS) * mParticipantViewHeight));
	}

	private void hideMoreParticipants(boolean collapseDirectly) {
		// If nothing was ever measured, there is no height to restore, so both branches do
		// nothing.
		if (collapseDirectly && mInitialParticipantsContainerHeight > -1) {
			mShowMoreParticipants = true;
			mExpandButton.setText(R.string.show_more_participants);
			setParticipantsContainerHeight(mInitialParticipantsContainerHeight);
		} else {
			if (mInitialParticipantsContainerHeight > -1) {
				toggleParticipantsVisibility(mInitialParticipantsContainerHeight + ((mParticipantViews.size() - AMOUNT_OF_VISIBLE_PARTICIPANTS) * mParticipantViewHeight), mInitialParticipantsContainerHeight);
			}
		}
	}

	private void toggleParticipantsVisibility(int from, int to) {
		// The string must match setParticipantsContainerHeight. Each call builds a new 500 ms
		// animator with its own flipping listener.
		mExpandAnimator = ObjectAnimator.ofInt(this, "participantsContainerHeight", from, to).setDuration(500);
		mExpandAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
		mExpandAnimator.addListener(new ExpandAnimationListener(this));

		mExpandAnimator.start();
	}

	/**
	 * Fills in the listener methods other than onAnimationEnd, so subclasses supply only that one;
	 * as an inner class it needs an enclosing view.
	 */
	abstract class AnimationListenerAdapter implements Animator.AnimatorListener {

		@Override
		public void onAnimationStart(Animator animation) {
			// no-op, override to implement
		}

		@Override
		public void onAnimationCancel(Animator animation) {
			// no-op, override to implement
		}

		@Override
		public void onAnimationRepeat(Animator animation) {
			// no-op, override to implement
		}
	}
}
