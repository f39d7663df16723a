/*
 * Flips ParticipantsSectionView's show-more flag whenever one of its height animations ends,
 * including after cancel(), so the next toggle animates the other way.
 */
package com.torlatra.app.ui.widgets;

import android.animation.Animator;

class ExpandAnimationListener extends ParticipantsSectionView.AnimationListenerAdapter {

	final ParticipantsSectionView section;

	ExpandAnimationListener(ParticipantsSectionView section) {
		// AnimationListenerAdapter is an inner class, so its constructor needs the enclosing view
		// as its outer instance.
		section.super();
		this.section = section;
	}

	// Flips the expand state once the height animation has finished
	@Override
	public void onAnimationEnd(Animator animation) {
		ParticipantsSectionView.setShowMoreParticipants(this.section, !ParticipantsSectionView.getShowMoreParticipants(this.section));
	}
}
