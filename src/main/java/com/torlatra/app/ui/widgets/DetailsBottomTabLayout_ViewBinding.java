/*
 * Connects eleven views of a DetailsBottomTabLayout to its fields: two content wrappers, the
 * recommendation, participants, recurring reminder and broadcast list sections, a divider view,
 * the tab container, two tab labels and an empty-state text. Every lookup is required and typed,
 * except the divider, which is kept as a plain View. The quoted strings only label each lookup;
 * the values go to the fields named on the left side of each assignment. unbind reverses the
 * constructor by nulling each of the eleven fields, and it may be called only once per binding
 * object.
 */
package com.torlatra.app.ui.widgets;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.torlatra.app.ViewIds;
import com.torlatra.app.remind.RecurringRemindersOptionsView;
import com.torlatra.app.ui.broadcastlist.BroadcastListView;

import viewbinding.ViewBindings;

public class DetailsBottomTabLayout_ViewBinding implements Unbinder {
  private DetailsBottomTabLayout target;

  public DetailsBottomTabLayout_ViewBinding(DetailsBottomTabLayout target, View source) {
    this.target = target;

    // The misc wrapper is stored as mainContent and the all-episodes wrapper as seasonsContainer;
    // the two tab labels further down match these two panes.
    target.mainContent = ViewBindings.findRequiredViewAsType(source, ViewIds.wrapper_content_misc, "field 'mWrapperContentMisc'", LinearLayout.class);
    target.seasonsContainer = ViewBindings.findRequiredViewAsType(source, ViewIds.wrapper_content_all_episodes, "field 'mWrapperContentAllEpisodes'", FrameLayout.class);
    target.recommendationSection = ViewBindings.findRequiredViewAsType(source, ViewIds.recommendation_section_view, "field 'mRecommendationSectionView'", RecommendationSectionView.class);
    target.participantsSection = ViewBindings.findRequiredViewAsType(source, ViewIds.participants_section_view, "field 'mParticipantsSectionView'", ParticipantsSectionView.class);
    target.remindersOptions = ViewBindings.findRequiredViewAsType(source, ViewIds.recurring_reminder_options_view, "field 'mRecurringReminderOptionsView'", RecurringRemindersOptionsView.class);
    target.broadcastList = ViewBindings.findRequiredViewAsType(source, ViewIds.broadcast_list_view, "field 'mBroadcastListView'", BroadcastListView.class);
    // Without a type argument the divider stays a plain View, so only View methods can be used on
    // it with no cast.
    target.bottomDivider = ViewBindings.findRequiredView(source, ViewIds.tab_top_illusion, "field 'mTabTopIllusion'");
    target.tabsContainer = ViewBindings.findRequiredViewAsType(source, ViewIds.button_wrapper, "field 'mButtonWrapper'", LinearLayout.class);
    target.miscTab = ViewBindings.findRequiredViewAsType(source, ViewIds.button_misc, "field 'mButtonMisc'", TextView.class);
    target.allEpisodesTab = ViewBindings.findRequiredViewAsType(source, ViewIds.button_all_episodes, "field 'mButtonAllEpisodes'", TextView.class);
    target.emptyStateText = ViewBindings.findRequiredViewAsType(source, ViewIds.no_content_view, "field 'mNoContentView'", TextView.class);
  }

  @Override
  public void unbind() {
    DetailsBottomTabLayout target = this.target;
    // The first unbind clears target, so a repeated call throws IllegalStateException instead of
    // nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so code touching them after unbind sees
    // null.
    target.mainContent = null;
    target.seasonsContainer = null;
    target.recommendationSection = null;
    target.participantsSection = null;
    target.remindersOptions = null;
    target.broadcastList = null;
    target.bottomDivider = null;
    target.tabsContainer = null;
    target.miscTab = null;
    target.allEpisodesTab = null;
    target.emptyStateText = null;
  }
}
