/*
 * Shows a program's detail sections (recommendations, participants, reminders, broadcasts) under
 * one tab and a seasons fragment under the other, and switches between them through
 * setSelectedState. setMetaData stores what the seasons fragment is built from and, unless the
 * program is a single episode, shows the tabs, choosing MISC when nothing was selected. Each
 * section setter calls updateEmptyState afterward, so the empty text follows the sections'
 * visibility. The seasons fragment is added and removed through the host activity's fragment
 * manager under a tag built from the container's generated id. That id is saved and restored with
 * the view state, so the restored fragment is found again. When the enclosing scroll behavior
 * reports reaching the bottom on the episodes tab, the fragment is asked to load more.
 */
package com.torlatra.app.ui.widgets;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.torlatra.app.AppIds;
import com.torlatra.app.AppLayouts;
import com.torlatra.app.AppStrings;
import com.torlatra.app.api.v2.models.Broadcast;
import com.torlatra.app.api.v2.models.PersonParticipation;
import com.torlatra.app.api.v2.models.PlayMetaData;
import com.torlatra.app.api.v2.models.Program;
import com.torlatra.app.api.v2.models.Recommendation;
import com.torlatra.app.remind.RecurringRemindersOptionsView;
import com.torlatra.app.ui.broadcastlist.BroadcastListView;
import com.torlatra.app.ui.widgets.behavior.DetailFragmentBehavior;

import java.util.List;

import tracking.EventTracker;
import episodes.EpisodeList;
import seasons.SeasonsFragment;

public class DetailsBottomTabLayout extends LinearLayout implements
        DetailFragmentBehavior.DetailBehaviorScrollListener {

    /**
     * NONE shows only the main content with no tabs, MISC shows the main content with tabs, and
     * ALL_EPISODES hides the main content and shows the seasons fragment instead.
     */
    public enum SelectedState {
        NONE,
        MISC,
        ALL_EPISODES
    }

    LinearLayout mainContent;
    FrameLayout seasonsContainer;
    RecommendationSectionView recommendationSection;
    ParticipantsSectionView participantsSection;
    RecurringRemindersOptionsView remindersOptions;
    BroadcastListView broadcastList;
    View bottomDivider;

    LinearLayout tabsContainer;
    TextView miscTab;
    TextView allEpisodesTab;

    TextView emptyStateText;

    /**
     * These four values are only read when showSeasonsFragment has to create a new fragment; a
     * fragment already held under the tag keeps the values it was built with.
     */
    private PlayMetaData metaData;
    private EpisodeList.Listener seasonsListener;
    private int seasonNumber;
    private int episodeNumber;

    private SelectedState selectedState;

    public DetailsBottomTabLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initViews(context);
    }

    private void initViews(Context context) {
        inflate(context, AppLayouts.DETAILS_BOTTOM_TAB_LAYOUT, this);

        // In the layout editor, lookups and listeners are skipped, so every view field stays null
        // there.
        if (isInEditMode()) {
            return;
        }

        mainContent = (LinearLayout) findViewById(AppIds.MAIN_CONTENT);
        seasonsContainer = (FrameLayout) findViewById(AppIds.SEASONS_CONTAINER);
        recommendationSection = (RecommendationSectionView) findViewById(AppIds.RECOMMENDATIONS);
        participantsSection = (ParticipantsSectionView) findViewById(AppIds.PARTICIPANTS);
        remindersOptions = (RecurringRemindersOptionsView) findViewById(AppIds.REMINDERS);
        broadcastList = (BroadcastListView) findViewById(AppIds.BROADCAST_LIST);
        bottomDivider = findViewById(AppIds.BOTTOM_DIVIDER);

        tabsContainer = (LinearLayout) findViewById(AppIds.TABS_CONTAINER);
        miscTab = (TextView) findViewById(AppIds.MISC_TAB);
        allEpisodesTab = (TextView) findViewById(AppIds.ALL_EPISODES_TAB);

        emptyStateText = (TextView) findViewById(AppIds.EMPTY_STATE_TEXT);

        // This already runs showSeasonsFragment(false), which casts getContext() to
        // FragmentActivity, so the view must be inflated with a FragmentActivity context; the tag
        // it checks still uses the inflated container id.
        setSelectedState(SelectedState.NONE);
        setOrientation(VERTICAL);
        // Unique id so that the seasons fragment tag does not clash between instances
        seasonsContainer.setId(View.generateViewId());

        recommendationSection.setParentIdToDisallowTouch(AppIds.PARENT_ID);

        miscTab.setOnClickListener((view) -> onMiscClicked(view));
        allEpisodesTab.setOnClickListener((view) -> onAllEpisodesClicked(view));
    }

    private void onMiscClicked(View view) {
        setSelectedState(SelectedState.MISC);
    }

    private void onAllEpisodesClicked(View view) {
        setSelectedState(SelectedState.ALL_EPISODES);
    }

    private void showSeasonsFragment(boolean show) {
        // A context that is not a FragmentActivity throws ClassCastException here.
        FragmentManager fragmentManager = ((FragmentActivity) getContext()).getSupportFragmentManager();
        String tag = getUniqueSeasonsFragmentTag();
        Fragment seasonFragment = fragmentManager.findFragmentByTag(tag);

        if (show) {
            // A fragment found under the tag is reused so its state survives; otherwise a new one
            // is built from the values stored by setMetaData.
            if (seasonFragment == null) {
                seasonFragment = SeasonsFragment.newInstance(metaData, seasonNumber, episodeNumber,
                        seasonsListener);
            }

            // commit schedules the transaction, so the fragment can only be found by tag once the
            // transaction has run.
            fragmentManager.beginTransaction()
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                    .replace(seasonsContainer.getId(), seasonFragment, tag)
                    .commit();
        } else {
            // NONE and MISC both come here, so removal is skipped when no fragment is held.
            if (seasonFragment != null) {
                fragmentManager.beginTransaction().remove(seasonFragment).commit();
            }
        }
    }

    private String getUniqueSeasonsFragmentTag() {
        // For a container id of 1234 the tag is "1234tag_seasons_fragment".
        return seasonsContainer.getId() + "tag_seasons_fragment";
    }

    // Shows the empty text when the tabs are shown but no section has content
    private void updateEmptyState() {
        // Only these four sections count as content; other children of mainContent do not.
        boolean hasBottomContent =
                recommendationSection.getVisibility() == VISIBLE ||
                participantsSection.getVisibility() == VISIBLE ||
                remindersOptions.getVisibility() == VISIBLE ||
                broadcastList.getVisibility() == VISIBLE;
        boolean tabsVisible = tabsContainer.getVisibility() == VISIBLE;
        // With tabs shown (MISC or ALL_EPISODES) and all four sections GONE, the text appears; in
        // NONE the tabs are GONE, so the text stays hidden even with no content.
        if (!hasBottomContent && tabsVisible) {
            emptyStateText.setVisibility(VISIBLE);
        } else {
            emptyStateText.setVisibility(GONE);
        }
    }

    public void setClickListeners(BroadcastListView.OnBroadcastClickedListener broadcastClickListener,
                                  RecommendationSectionView.RecommendationClickListener recommendationClickListener) {
        broadcastList.setOnBroadcastClickedListener(broadcastClickListener);
        recommendationSection.setRecommendationClickListener(recommendationClickListener);
    }

    public void setMetaData(PlayMetaData metaData, EpisodeList.Listener seasonListener,
                            int seasonNumber, int episodeNumber) {
        this.metaData = metaData;
        this.seasonsListener = seasonListener;
        this.seasonNumber = seasonNumber;
        this.episodeNumber = episodeNumber;

        // metaData must not be null here. For a single episode the state is left as it was, NONE
        // by default, so no tabs appear.
        if (!metaData.isSingleEpisode()) {
            if (selectedState == SelectedState.NONE) {
                selectedState = SelectedState.MISC;
            }
            // Reapplying also restores the visibility that onRestoreInstanceState only recorded; a
            // restored ALL_EPISODES state again logs the event and replaces the fragment.
            setSelectedState(selectedState);
        }

        updateEmptyState();
    }

    public void setBroadcasts(List<Broadcast> broadcasts, int title) {
        broadcastList.setTitle(title);
        broadcastList.setBroadcasts(broadcasts);

        updateEmptyState();
    }

    public void setParticipants(List<PersonParticipation> participants, Intent intent) {
        // Shown however many participants are passed, so an empty list still counts as content for
        // the empty state.
        participantsSection.setVisibility(VISIBLE);
        participantsSection.addParticipants(participants, intent);

        updateEmptyState();
    }

    public void setRecommendations(Program program, List<Recommendation> recommendations) {
        recommendationSection.showRecommendations(program, recommendations);

        updateEmptyState();
    }

    public void setReminders(Program program) {
        remindersOptions.bindProgram(program);
        // Made visible on every bind, so reminders always count as content once set.
        remindersOptions.setVisibility(VISIBLE);

        updateEmptyState();
    }

    @Override
    public void onCoordinatorLayoutReachedBottom() {
        // Only the episodes tab loads more on reaching the bottom; scrolling the misc tab to its
        // end does nothing.
        if (selectedState != SelectedState.ALL_EPISODES) {
            return;
        }

        FragmentManager fragmentManager = ((FragmentActivity) getContext()).getSupportFragmentManager();
        // The cast holds because only showSeasonsFragment adds a fragment under this tag.
        SeasonsFragment seasonsFragment =
                (SeasonsFragment) fragmentManager.findFragmentByTag(getUniqueSeasonsFragmentTag());
        if (seasonsFragment != null) {
            seasonsFragment.loadMore();
        }
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // The state must be the Bundle built by onSaveInstanceState. The container id is set back
        // before the fragment is looked up, so the tag matches the restored fragment, and the
        // current id is kept if the key is absent.
        Bundle bundle = (Bundle) state;
        selectedState = (SelectedState) bundle.getSerializable("com.torlatra.app.details_bottom_tab_layout_state");
        seasonsContainer.setId(bundle.getInt("com.torlatra.app.details_bottom_tab_layout_container_id",
                seasonsContainer.getId()));
        // The superclass gets back exactly the state it saved.
        super.onRestoreInstanceState(bundle.getParcelable("com.torlatra.app.details_bottom_tab_layout_original_state"));
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("com.torlatra.app.details_bottom_tab_layout_original_state", super.onSaveInstanceState());
        // The key strings must match onRestoreInstanceState. Restoring only assigns the field and
        // the container id; the visibility follows on the next setSelectedState call.
        bundle.putSerializable("com.torlatra.app.details_bottom_tab_layout_state", selectedState);
        bundle.putInt("com.torlatra.app.details_bottom_tab_layout_container_id", seasonsContainer.getId());
        return bundle;
    }

    /**
     * The layout params must exist, so the view needs a parent. Only the params are changed; the
     * new height takes effect on the next layout, which the visibility changes in ALL_EPISODES
     * request.
     */
    public void setHeight(int height) {
        getLayoutParams().height = height;
    }

    public void setSelectedState(SelectedState selectedState) {
        this.selectedState = selectedState;

        switch (selectedState) {
            case NONE:
                mainContent.setVisibility(VISIBLE);
                seasonsContainer.setVisibility(GONE);
                tabsContainer.setVisibility(GONE);
                bottomDivider.setVisibility(GONE);
                showSeasonsFragment(false);
                break;

            case MISC:
                mainContent.setVisibility(VISIBLE);
                seasonsContainer.setVisibility(GONE);
                tabsContainer.setVisibility(VISIBLE);
                miscTab.setSelected(true);
                allEpisodesTab.setSelected(false);
                bottomDivider.setVisibility(VISIBLE);
                showSeasonsFragment(false);
                break;

            case ALL_EPISODES:
                // The title falls back to "N/A" when this state is entered before setMetaData.
                EventTracker.INSTANCE.trackEvent(
                        getContext().getString(AppStrings.ANALYTICS_CATEGORY),
                        getContext().getString(AppStrings.ANALYTICS_ACTION),
                        metaData != null ? metaData.getTitle() : "N/A");

                // Fixes the height before the main content goes GONE so the view does not
                // collapse. With the main content at 600 px and the tab at 48 px the height is
                // 600; if the main content reports 0, for example before any layout, it is 48.
                int prevHeight = mainContent.getHeight();
                setHeight(prevHeight < miscTab.getHeight() ?
                        miscTab.getHeight() : prevHeight);
                mainContent.setVisibility(GONE);
                seasonsContainer.setVisibility(VISIBLE);
                tabsContainer.setVisibility(VISIBLE);
                miscTab.setSelected(false);
                allEpisodesTab.setSelected(true);
                bottomDivider.setVisibility(GONE);
                showSeasonsFragment(true);
                break;

            // Only a constant without a case would land here.
            default:
                throw new RuntimeException("Invalid state enum");
        }
    }
}
