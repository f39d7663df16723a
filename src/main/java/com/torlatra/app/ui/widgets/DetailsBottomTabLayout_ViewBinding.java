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

/**
 * Assigns every tab, wrapper and section field of the layout. A missing id or a wrong view type
 * fails here at bind time, not later at first use.
 */
public class DetailsBottomTabLayout_ViewBinding implements Unbinder {
  private DetailsBottomTabLayout target;

  public DetailsBottomTabLayout_ViewBinding(DetailsBottomTabLayout target, View source) {
    this.target = target;

    target.mWrapperContentMisc = ViewBindings.findRequiredViewAsType(source, ViewIds.wrapper_content_misc, "field 'mWrapperContentMisc'", LinearLayout.class);
    target.mWrapperContentAllEpisodes = ViewBindings.findRequiredViewAsType(source, ViewIds.wrapper_content_all_episodes, "field 'mWrapperContentAllEpisodes'", FrameLayout.class);
    target.mRecommendationSectionView = ViewBindings.findRequiredViewAsType(source, ViewIds.recommendation_section_view, "field 'mRecommendationSectionView'", RecommendationSectionView.class);
    target.mParticipantsSectionView = ViewBindings.findRequiredViewAsType(source, ViewIds.participants_section_view, "field 'mParticipantsSectionView'", ParticipantsSectionView.class);
    target.mRecurringReminderOptionsView = ViewBindings.findRequiredViewAsType(source, ViewIds.recurring_reminder_options_view, "field 'mRecurringReminderOptionsView'", RecurringRemindersOptionsView.class);
    target.mBroadcastListView = ViewBindings.findRequiredViewAsType(source, ViewIds.broadcast_list_view, "field 'mBroadcastListView'", BroadcastListView.class);
    // This field is looked up as a plain View, so any view type is accepted for this id.
    target.mTabTopIllusion = ViewBindings.findRequiredView(source, ViewIds.tab_top_illusion, "field 'mTabTopIllusion'");
    target.mButtonWrapper = ViewBindings.findRequiredViewAsType(source, ViewIds.button_wrapper, "field 'mButtonWrapper'", LinearLayout.class);
    target.mButtonMisc = ViewBindings.findRequiredViewAsType(source, ViewIds.button_misc, "field 'mButtonMisc'", TextView.class);
    target.mButtonAllEpisodes = ViewBindings.findRequiredViewAsType(source, ViewIds.button_all_episodes, "field 'mButtonAllEpisodes'", TextView.class);
    target.mNoContentView = ViewBindings.findRequiredViewAsType(source, ViewIds.no_content_view, "field 'mNoContentView'", TextView.class);
  }

  @Override
  public void unbind() {
    DetailsBottomTabLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored target is cleared before the fields, so any later unbind call hits the check
    // above.
    this.target = null;

    target.mWrapperContentMisc = null;
    target.mWrapperContentAllEpisodes = null;
    target.mRecommendationSectionView = null;
    target.mParticipantsSectionView = null;
    target.mRecurringReminderOptionsView = null;
    target.mBroadcastListView = null;
    target.mTabTopIllusion = null;
    target.mButtonWrapper = null;
    target.mButtonMisc = null;
    target.mButtonAllEpisodes = null;
    target.mNoContentView = null;
  }
}
