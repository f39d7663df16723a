/*
 * Shows the details screen for a broadcast, program or play item. Identifiers come from the
 * fragment arguments, which onViewCreated first overwrites with any saved state. readArguments
 * turns them into Broadcast, Program and optional PlayMetaData models and hands them to a
 * DetailsPresenter, which calls back through the DetailsView methods to fill the bound widgets.
 * The current broadcast, program and play metadata fields are shared by reload, retry and
 * onSaveInstanceState. Ads go through an AdPresenter: updateTvAds loads them while the fragment is
 * user-visible and otherwise marks a refresh pending, which setUserVisibleHint replays.
 */
package com.torlatra.app.ui.fragments.detailsv2.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.app.NavUtils;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.torlatra.app.App;
import com.torlatra.app.AppDrawables;
import com.torlatra.app.DeviceUtils;
import com.torlatra.app.Dimens;
import com.torlatra.app.LayoutIds;
import com.torlatra.app.IntentFactory;
import com.torlatra.app.StringIds;
import com.torlatra.app.Strings;
import com.torlatra.app.StyleIds;
import com.torlatra.app.ViewIds;
import com.torlatra.app.account.AccountManager;
import com.torlatra.app.api.v2.models.BaseMetaModel;
import com.torlatra.app.api.v2.models.Broadcast;
import com.torlatra.app.api.v2.models.Image;
import com.torlatra.app.api.v2.models.PersonParticipation;
import com.torlatra.app.api.v2.models.PlayEpisode;
import com.torlatra.app.api.v2.models.PlayMetaData;
import com.torlatra.app.api.v2.models.PlayProgram;
import com.torlatra.app.api.v2.models.PlayProvider;
import com.torlatra.app.api.v2.models.Program;
import com.torlatra.app.api.v2.models.Rating;
import com.torlatra.app.api.v2.models.Recommendation;
import com.torlatra.app.api.v2.models.SectionInfo;
import com.torlatra.app.api.v2.models.Video;
import com.torlatra.app.api.v2.models.like.LikeRating;
import com.torlatra.app.images.TvProgramImage;
import com.torlatra.app.main.integration.MainActivity;
import com.torlatra.app.main.integration.TabletMainActivity;
import com.torlatra.app.ui.broadcastlist.BroadcastListView;
import com.torlatra.app.ui.widgets.BroadcastDetailsView;
import com.torlatra.app.ui.widgets.DetailsBottomTabLayout;
import com.torlatra.app.ui.widgets.DetailsDescriptionView;
import com.torlatra.app.ui.widgets.LiveWidget;
import com.torlatra.app.ui.widgets.PlayClickOutWidget;
import com.torlatra.app.ui.widgets.RecommendationSectionView;
import com.torlatra.app.ui.widgets.SectionPartnerView;
import com.torlatra.app.ui.widgets.TrailerButton;
import com.torlatra.app.ui.widgets.favorite.view.ToggleFavoriteButton;
import com.torlatra.app.ui.widgets.like.view.LikeWidget;
import com.torlatra.app.ui.widgets.share.ShareButton;
import com.torlatra.tvadtechimpl.TvAdBanner;
import com.torlatra.tvadtechimpl.TvAdBaseListener;
import com.torlatra.tvadtechimpl.TvAdCallback;
import com.torlatra.tvadtechimpl.TvAdResizeListener;
import com.torlatra.tvadtechimpl.placements.PlacementDetailsTop;
import com.torlatra.tvadtechimpl.util.SectionConstants;

import tracking.Analytics;

import base.BaseFragment;

import core.AdPresenter;
import core.UserProfileProvider;

import data.DetailsDataSource;

import details.AppBarListener;
import details.DetailsView;

import app.di.FragmentComponent;

import events.EventBus;

import favorites.FavoritesViewModel;

import host.BackPressHost;
import host.DetailsHost;

import imaging.ImageCallback;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import navigation.BackPressListener;

import playback.PlaybackState;

import presenter.DetailsPresenter;

import io.reactivex.disposables.Disposable;

import settings.SettingsProvider;

import tracking.ExperimentProvider;
import tracking.TrackerProvider;

import util.CompositeScrollListener;
import util.DisposableUtils;
import util.ImageUtils;
import util.ListUtils;
import app.util2.Logger;
import app.util2.ViewUtils;
import util.ScrollListener;

/**
 * Serves as the DetailsView the presenter drives and also receives image, broadcast-list,
 * recommendation, ad and event-bus callbacks, several of which are empty here. The hosting
 * activity must implement DetailsHost and BackPressHost, because onCreate and onCreateView cast
 * getActivity() to them.
 */
public class DetailsFragment extends BaseFragment implements DetailsView, TvProgramImage.ImageListener,
        BroadcastListView.OnBroadcastClickedListener, RecommendationSectionView.RecommendationClickListener, TvAdResizeListener, TvAdBaseListener, EventBus.Listener {

    /**
     * Log tag used when showing the description error fails.
     */
    private static final String TAG = "DetailsFragment";

    @BindView(ViewIds.broadcastDetailsView)
    BroadcastDetailsView mBroadcastDetailsView;

    @BindView(ViewIds.detailsBottomTabs)
    DetailsBottomTabLayout mDetailsBottomTabLayout;

    @BindView(ViewIds.description)
    DetailsDescriptionView mDescriptionView;

    @BindView(ViewIds.programImage)
    TvProgramImage mImage;

    @BindView(ViewIds.favoriteButton)
    ToggleFavoriteButton mFavoriteBtn;

    @BindView(ViewIds.trailerButton)
    TrailerButton mTrailerBtn;

    @BindView(ViewIds.shareButton)
    ShareButton mShareBtn;

    @BindView(ViewIds.playClickOut)
    PlayClickOutWidget mPlayClickOutWidget;

    @BindView(ViewIds.sectionPartner)
    SectionPartnerView mSectionPartnerView;

    @BindView(ViewIds.likeWidget)
    LikeWidget mLikeWidget;

    @BindView(ViewIds.appbarLayout)
    AppBarLayout mAppbarLayout;

    @BindView(ViewIds.blackFadeBottom)
    View mBlackFadeBottomView;

    @BindView(ViewIds.detailsTopAdWrapper)
    ViewGroup mContainerForDetailsTopAdContainer;

    @BindView(ViewIds.detailsTopAdContainer)
    ViewGroup mDetailsTopAdContainer;

    @BindView(ViewIds.scrollView)
    NestedScrollView mScrollView;

    @BindView(ViewIds.collapsingToolbar)
    CollapsingToolbarLayout mCollapsingToolbarLayout;

    @BindView(ViewIds.placeholderFix)
    View mPlaceholderFix;

    @BindView(ViewIds.liveWidget)
    LiveWidget mLiveWidgetView;

    @BindView(ViewIds.playPartnerWidget)
    LiveWidget mPlayPartnerWidgetView;

    @BindView(ViewIds.title)
    TextView mTitle;

    private ViewGroup rootView;
    /**
     * Looked up by id rather than bound, and checked for null before each use.
     */
    Toolbar toolbar;
    private DetailsPresenter presenter;
    /**
     * Identifiers of the item currently shown. readArguments and updateDetails set them,
     * retryDetails replays them and onSaveInstanceState persists them.
     */
    private Broadcast broadcast;
    private Program program;
    private PlayMetaData playMetaData;

    @Inject
    DetailsDataSource dataSource;

    @Inject
    AccountManager accountManager;

    @Inject
    FavoritesViewModel flagProvider;

    @Inject
    UserProfileProvider userProfileProvider;

    @Inject
    SettingsProvider settingsProvider;

    /**
     * Two Analytics instances are injected separately and passed to the presenter in different
     * argument positions.
     */
    @Inject
    Analytics fetcherA;

    @Inject
    Analytics fetcherB;

    /**
     * Disposed in onDestroyView so a request still in flight is cancelled with the view.
     */
    private Disposable subscription;
    /**
     * When true and the fragment becomes visible, setUserVisibleHint reloads the current item with
     * autoPlay enabled and clears the flag.
     */
    private boolean pendingPlay;
    private ViewGroup contentContainer;
    /**
     * Created in onCreate from the host activity; loads and stops the top ad.
     */
    private AdPresenter adPresenter;

    private void onNavigationClick(View v) {
        // Navigates up to the main screen intent instead of popping the back stack.
        NavUtils.navigateUpTo(getActivity(), IntentFactory.INSTANCE.getMainIntent(getActivity(), 0));
    }

    /**
     * Turns a touch into an image click only when the finger is released inside a middle band of
     * the image, from detailsMargin down to detailsImageHeight minus detailsMargin. For example,
     * with a 16 px margin and a 200 px height, a release at y = 16 to 184 clicks, while y = 10 or
     * 190 does not. Returning true consumes every event, so the image's own touch handling never
     * receives them.
     */
    private boolean onImageTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int thirdPart = ViewUtils.getDimensionPixelSize2(Dimens.detailsMargin);
            int twoThirdPart = ViewUtils.getDimensionPixelSize2(Dimens.detailsImageHeight) - thirdPart;
            float y = event.getY();
            if(y >= thirdPart && y <= twoThirdPart)
            {
                mImage.onClick(mImage);
            }
        }
        return true;
    }

    /**
     * Lets taps on the fade overlay at the bottom of the image act like taps on the image itself.
     */
    private void onBlackFadeClick(View v) {
        // Trigger click on clickable image
        mImage.onClick(mImage);
    }

    private void updatePlaceholderVisibility() {
        // Update visibility of placeholder at the bottom, visible when the screen is taller than the
        // detail content
        if (getActivity() != null) {
            // Compares the measured height of the scroll content with the display height, so it
            // needs a finished layout, which onLayoutChanged waits for. INVISIBLE keeps the
            // placeholder's space in the layout; GONE removes it.
            if(mScrollView.getChildAt(0).getHeight() < ViewUtils.getDisplayHeight(getActivity().getWindowManager().getDefaultDisplay())) {
                mPlaceholderFix.setVisibility(View.INVISIBLE);
            } else {
                mPlaceholderFix.setVisibility(View.GONE);
            }
            // Without an ad configuration, the top ad container is hidden so it takes no room.
            if (App.getInstance(getContext()).mExternalConfig.getAdConfig() == null) {
                mDetailsTopAdContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Retry handler for the description error; reloads the stored identifiers without autoplay.
     */
    private void retryDetails(View v) {
        setDetails(broadcast, program, playMetaData);
    }

    /**
     * Passes the identifiers to the presenter when at least one is non-null. With all three null
     * there is nothing to load, so the error state with its retry link is shown instead.
     */
    private void loadDetails(Broadcast broadcast, Program program, PlayMetaData playMetaData, boolean autoPlay, boolean startFromDetails) {
        if (broadcast != null || program != null || playMetaData != null) {
            presenter.loadDetails(broadcast, program, playMetaData, autoPlay, startFromDetails);
        } else {
            onDetailsError();
        }
    }

    /**
     * Builds the models from the argument bundle, using Integer.MIN_VALUE for a missing numeric id
     * and an empty string for a missing text id, then starts loading. Broadcast and Program are
     * always created, so this load always reaches the presenter.
     */
    private void readArguments() {
        // The ignore-user-settings flag is copied onto every model built below.
        final boolean isEditorial = getArguments().getBoolean("com.torlatra.app.ARG_IGNORE_USER_SETTINGS", false);
        String broadcastId = getArguments().getString("com.torlatra.app.ARG_BROADCAST_ID", "");
        broadcast = new Broadcast(broadcastId);
        broadcast.setProgramId(getArguments().getInt("com.torlatra.app.ARG_PROGRAM_ID", Integer.MIN_VALUE));
        broadcast.setIgnoreUserSettings(isEditorial);

        program = new Program(getArguments().getInt("com.torlatra.app.ARG_PROGRAM_ID", Integer.MIN_VALUE));
        program.setSlug(getArguments().getString("com.torlatra.app.ARG_PROGRAM_SLUG", ""));
        program.setIgnoreUserSettings(isEditorial);

        // The identifier is either a numeric play program id or a slug
        String playProgramIdentifier = "";
        int playProgramId = Integer.MIN_VALUE;
        // A numeric identifier becomes playProgramId. A slug, or a missing argument (parseInt of
        // null also throws NumberFormatException), leaves it at MIN_VALUE, and the finally block
        // then reads the raw string as the slug. For example, "123" gives id 123 and slug "",
        // while "news-show" gives MIN_VALUE and slug "news-show".
        try {
            playProgramId = Integer.parseInt(getArguments().getString("com.torlatra.app.ARG_PLAY_PROGRAM_IDENTIFIER"));
        } catch (NumberFormatException e) {
            playProgramId = Integer.MIN_VALUE;
        } finally {
            if (playProgramId == Integer.MIN_VALUE) {
                playProgramIdentifier = getArguments().getString("com.torlatra.app.ARG_PLAY_PROGRAM_IDENTIFIER", "");
            }
        }

        // Play metadata is chosen by priority: an episode id first, then a numeric play program
        // id, then a non-empty slug. With none of them the playMetaData field is left unchanged.
        int playEpisodeId = getArguments().getInt("com.torlatra.app.ARG_PLAY_EPISODE_ID", Integer.MIN_VALUE);
        if(playEpisodeId != Integer.MIN_VALUE) {
            playMetaData = new PlayEpisode(playEpisodeId);
            ((PlayEpisode) playMetaData).setPlayProgramId(playProgramId);
        }
        else if(playProgramId != Integer.MIN_VALUE) {
            playMetaData = new PlayProgram(playProgramId);
            ((PlayProgram) playMetaData).setPlayProgramId(playProgramId);
        }
        else if(!TextUtils.isEmpty(playProgramIdentifier)) {
            playMetaData = new PlayProgram(playProgramIdentifier);
        }
        // Only a play model that exists gets the program id and the editorial flag.
        if(playMetaData != null) {
            playMetaData.setProgramId(getArguments().getInt("com.torlatra.app.ARG_PROGRAM_ID", Integer.MIN_VALUE));
            playMetaData.setIgnoreUserSettings(isEditorial);
        }
        // The first load has autoplay off, and the opened-from-push flag is passed as
        // startFromDetails.
        loadDetails(broadcast, program, playMetaData, false, getArguments().getBoolean("com.torlatra.app.ARG_OPENED_FROM_PUSH", false));
    }

    /**
     * The bundle should carry the ARG_ keys that readArguments reads; it becomes the fragment's
     * arguments, which onViewCreated may overwrite with saved identifiers.
     */
    public static DetailsFragment newInstance(Bundle args) {
        DetailsFragment fragment = new DetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void injectComponent(FragmentComponent component) {
        component.inject(this);
    }

    /*
     * Fragment lifecycle
    */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is built once per fragment instance and outlives view recreation.
        // setUserVisibleHint checks it for null so a hint delivered before onCreate does no
        // presenter work.
        presenter = new DetailsPresenter(
                dataSource,
                this,
                flagProvider,
                userProfileProvider,
                settingsProvider,
                fetcherA,
                TrackerProvider.get(getContext()),
                ExperimentProvider.get(getContext()),
                fetcherB);

        // Restores presenter state from the saved bundle before any view work.
        presenter.onCreate(savedInstanceState);
        // Casts the host to DetailsHost; a host that does not implement it fails here with a
        // ClassCastException.
        adPresenter = new AdPresenter((DetailsHost) getActivity());
        // Allow events to be sent from event-bus
        EventBus.getInstance().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment manager adds the returned view to the
        // container.
        View v = inflater.inflate(LayoutIds.fragmentDetails, container, false);
        rootView = (ViewGroup) v;
        // Binding must come before any use of the @BindView fields below.
        ButterKnife.bind(this, rootView);

        toolbar = rootView.findViewById(ViewIds.toolbar);

        // The toolbar becomes the support action bar with an up arrow only when the device should
        // show it and the host is an AppCompatActivity; its navigation click then goes up to the
        // main screen.
        if(toolbar != null && DeviceUtils.shouldShowToolbar(getContext()) && getActivity() instanceof AppCompatActivity) {
            ((AppCompatActivity)getActivity()).setSupportActionBar(toolbar);
            ((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            toolbar.setNavigationOnClickListener(this::onNavigationClick);
        }

        // Runs whenever a toolbar exists, whether or not it became the action bar. The layout
        // params are changed in place, so the margin applies at the next layout pass.
        if(toolbar != null) { // Offset the toolbar below the status bar
            CollapsingToolbarLayout.LayoutParams params = (CollapsingToolbarLayout.LayoutParams)toolbar.getLayoutParams();
            params.topMargin = ViewUtils.getStatusBarHeight();
        }

        // Fade-in is used on non-tablets only, and the image keeps its content when detached from
        // the window.
        mImage.setFadeIn(!DeviceUtils.isTablet());
        mImage.setClearViewWhenDetachedFromWindow(false);
        // startSharedElementActivity reads this name back to pair the image with the next
        // activity's shared element.
        ViewCompat.setTransitionName(mImage, "TvProgramImage");

        mImage.setOnTouchListener(this::onImageTouch);

        mFavoriteBtn.setHeartDrawable(AppDrawables.heart);
        mFavoriteBtn.setHeartBrokenDrawable(AppDrawables.heartBroken);
        mFavoriteBtn.setShowToast(true);

        // This fragment is both the broadcast-click and the recommendation-click listener;
        // onDestroyView passes nulls to release it.
        mDetailsBottomTabLayout.setClickListeners(this, this);

        // Fonts
        Typeface customFont = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Apercu-Regular.otf");
        mCollapsingToolbarLayout.setExpandedTitleTypeface(customFont);
        mCollapsingToolbarLayout.setCollapsedTitleTypeface(customFont);
        mCollapsingToolbarLayout.setExpandedTitleTextAppearance(StyleIds.expandedTitle);
        mCollapsingToolbarLayout.setExpandedTitleGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        // One margin is used for both the bottom and the start of the expanded title, while the
        // end uses detailsMargin.
        int diminsBottom = getResources().getDimensionPixelSize(Dimens.expandedTitleMargin);
        mCollapsingToolbarLayout.setExpandedTitleMarginBottom(diminsBottom);
        mCollapsingToolbarLayout.setExpandedTitleMarginStart(diminsBottom);
        mCollapsingToolbarLayout.setExpandedTitleMarginEnd(getResources().getDimensionPixelSize(Dimens.detailsMargin));
        mCollapsingToolbarLayout.setTitle("");

        // Decode bitmap if phone in landscape mode
        if (DeviceUtils.isLandscapeOrientation(getActivity()) && DeviceUtils.isPhone()) {
            // On a landscape phone, the decoded image is sized to the full screen width, with the
            // height ImageUtils derives from that width.
            int width = DeviceUtils.getScreenWidth();
            int height = ImageUtils.getHeightForWidth(width);
            mImage.setImageSize(width, height);
        }
        // Add bottom padding to the scroll content if navigation bar is visible
        if (DeviceUtils.isLandscapeOrientation(getContext()) && DeviceUtils.hasNavigationBar(getContext())) {
            int bottomPadding = ViewUtils.getNavigationBarHeight(getContext());
            // Left, top and right padding are copied from the scroll view; only the bottom is
            // replaced, by the navigation bar height.
            View contentView = mScrollView.findViewById(ViewIds.detailsContent);
            if (contentView != null) {
                contentView.setPadding(mScrollView.getPaddingLeft(), mScrollView.getPaddingTop(), mScrollView.getPaddingRight(), bottomPadding);
            }
        }

        ((BackPressHost) getActivity()).addBackPressListener(playerStateListener);

        mBlackFadeBottomView.setOnClickListener(this::onBlackFadeClick);

        // A new listener is created for each view; updateAppbarListener adds or removes it
        // according to user visibility.
        appbarListener = new AppBarListener(getActivity());
        updateAppbarListener();

        // The activity's content container is looked up on tablet landscape only; on other layouts
        // the field keeps its previous value.
        if (DeviceUtils.isTabletLandscape(getActivity())) {
            contentContainer = (ViewGroup) getActivity().findViewById(ViewIds.contentContainer);
        }
        return rootView;
    }

    /**
     * Registered with the BackPressHost in onCreateView and removed in onDestroyView, so back
     * handling follows the view's lifetime. The answer is delegated to presenter.canGoBack.
     */
    BackPressListener playerStateListener = new BackPressListener() {
        @Override
        public boolean onBackPressed() {
            return presenter.canGoBack();
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Presenter teardown and event bus unregistration pair with the setup in onCreate.
        presenter.onDestroy();
        EventBus.getInstance().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Cancel any pending request
        DisposableUtils.dispose(subscription);

        // Releases listeners that refer back to this fragment before the views are dropped.
        mTrailerBtn.setOnClickListener(null);
        mFavoriteBtn.setOnClickListener(null);
        mShareBtn.setOnClickListener(null);
        mImage.setOnTouchListener(null);
        mBlackFadeBottomView.setOnTouchListener(null);
        mDetailsBottomTabLayout.setClickListeners(null, null);

        ((BackPressHost) getActivity()).removeBackPressListener(playerStateListener);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves identifiers only; onViewCreated copies them back into the arguments for
        // readArguments.
        if (broadcast != null) {
            outState.putString("com.torlatra.app.ARG_BROADCAST_ID", broadcast.getId());
        }
        if (program != null) {
            outState.putInt("com.torlatra.app.ARG_PROGRAM_ID", program.getId());
            outState.putString("com.torlatra.app.ARG_PROGRAM_SLUG", program.getSlug());
        }
        if (playMetaData instanceof PlayEpisode) {
            outState.putInt("com.torlatra.app.ARG_PLAY_EPISODE_ID", playMetaData.getId());
        } else if (playMetaData instanceof PlayProgram) {
            // A play program with a positive id is saved as its number, otherwise as its slug, to
            // match how readArguments parses the identifier: "42" restores PlayProgram(42), and a
            // slug restores PlayProgram(slug).
            if (playMetaData.getId() > 0) {
                outState.putString("com.torlatra.app.ARG_PLAY_PROGRAM_IDENTIFIER", String.valueOf(playMetaData.getId()));
            } else {
                outState.putString("com.torlatra.app.ARG_PLAY_PROGRAM_IDENTIFIER", playMetaData.getSlug());
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Ads are refreshed after the presenter starts, using its current playback state. The ad
        // callback is registered only when an ad manager exists.
        presenter.onStart();
        updateTvAds(presenter.getPlaybackState());

        if (getAdManager() != null){
            getAdManager().addTvAdtechAdCallback(this);
        }
    }

    @Override
    public void onStop() {

        // Ads stop before the presenter does, and the callback removal mirrors onStart.
        stopAds();
        presenter.onStop();

        if (getAdManager() != null){
            getAdManager().removeTvAdtechAdCallback(this);
        }

        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Restored state replaces the identifiers from the original arguments
        if (savedInstanceState != null) {
            // Both play keys are removed first, so a saved state without them leads to no play
            // metadata instead of the play ids from the original arguments.
            Bundle args = getArguments();
            args.remove("com.torlatra.app.ARG_PLAY_EPISODE_ID");
            args.remove("com.torlatra.app.ARG_PLAY_PROGRAM_IDENTIFIER");
            // Missing saved values fall back to the same defaults readArguments uses: an empty
            // string or Integer.MIN_VALUE.
            args.putString("com.torlatra.app.ARG_BROADCAST_ID", savedInstanceState.getString("com.torlatra.app.ARG_BROADCAST_ID", ""));
            args.putInt("com.torlatra.app.ARG_PROGRAM_ID", savedInstanceState.getInt("com.torlatra.app.ARG_PROGRAM_ID", Integer.MIN_VALUE));
            args.putString("com.torlatra.app.ARG_PROGRAM_SLUG", savedInstanceState.getString("com.torlatra.app.ARG_PROGRAM_SLUG", ""));
            if (savedInstanceState.containsKey("com.torlatra.app.ARG_PLAY_EPISODE_ID")) {
                args.putInt("com.torlatra.app.ARG_PLAY_EPISODE_ID", savedInstanceState.getInt("com.torlatra.app.ARG_PLAY_EPISODE_ID"));
            }
            if (savedInstanceState.containsKey("com.torlatra.app.ARG_PLAY_PROGRAM_IDENTIFIER")) {
                args.putString("com.torlatra.app.ARG_PLAY_PROGRAM_IDENTIFIER", savedInstanceState.getString("com.torlatra.app.ARG_PLAY_PROGRAM_IDENTIFIER"));
            }
        }
        // Read arguments
        readArguments();
    }

    /**
     * Image load and clear notifications, like the play start and stop callbacks below, are empty
     * here.
     */
    @Override
    public void onImageLoaded(Bitmap bitmap, String url, ImageCallback<Bitmap> imageCallback) {
    }

    @Override
    public void onImageCleared() {
    }

    @Override
    public void onPlayStarted() {
    }

    @Override
    public void onPlayStopped() {
    }

    /**
     * Starts the activity with a shared element transition on the image.
     * @param intent
     */
    @Override
    public void startSharedElementActivity(Intent intent) {
        // Does nothing when the image view or the host activity is gone.
        if (mImage == null || getActivity() == null) {
            return;
        }

        // Uses the transition name set in onCreateView as the shared element name.
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), mImage, ViewCompat.getTransitionName(mImage));
        ContextCompat.startActivity(getActivity(), intent, options.toBundle());
    }

    @Override
    public void setDescriptionText(SpannableStringBuilder firstDescription, SpannableStringBuilder secondDescription) {
        mDescriptionView.setDescriptions(firstDescription, secondDescription);
    }

    @Override
    public void setDescription(String firstTitle, String firstDescription, String secondTitle, String secondDescription) {
        // Fills both title and description pairs, then shows the description view and the bottom
        // fade overlay, whose clicks forward to the image through onBlackFadeClick.
        mDescriptionView.setFirstTitle(firstTitle);
        mDescriptionView.setFirstDescription(firstDescription);
        mDescriptionView.setSecondTitle(secondTitle);
        mDescriptionView.setSecondDescription(secondDescription);
        mDescriptionView.setVisibility(View.VISIBLE);

        mBlackFadeBottomView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDetailsError() {
        // Unlike showError, this path offers a retry link that reloads the stored identifiers.
        mImage.showError();
        showDescriptionError();
    }

    @Override
    public void showError(int messageId) {
        // Shows a fixed error title with the given message id, and no retry action.
        mImage.showError();
        mDescriptionView.setFirstTitle(Strings.detailsErrorTitle);
        mDescriptionView.setError(messageId);
    }

    /**
     * Updates the background image
     *
     * @param image
     */
    @Override
    public void setImage(Image image) {
        // Passes this fragment as the image listener, whose image callbacks are empty.
        mImage.setImage(image, this);
    }

    @Override
    public void setProgram(Program program, boolean preventTabChange) {
        // Only the reminders in the bottom tabs are updated, and only for a non-null program.
        if (program != null) {
            mDetailsBottomTabLayout.setReminders(program);
        }
    }

    @Override
    public void setImdbRating(String programId, Rating.Imdb imdbRating) {
        // The rating is formatted with Double.toString, so 7.5 becomes "7.5" and 8 becomes "8.0".
        if(imdbRating != null) {
            mDescriptionView.setImdbRating(programId, imdbRating.getProviderSourceId(), Double.toString(imdbRating.getRating()));
        }
    }

    @Override
    public void setSectionPartner(SectionInfo sectionInfo) {
        // The view is made visible before binding, and the text size is applied after binding.
        mSectionPartnerView.setVisibility(View.VISIBLE);
        mSectionPartnerView.bind(sectionInfo, getActivity());
        mSectionPartnerView.setTextSize(Dimens.sectionPartnerTextSize);
    }

    @Override
    public void setParticipations(List<PersonParticipation> personParticipations) {
        // A null or empty list leaves the tabs unchanged. On tablets the host is cast to
        // MainActivity, and the profile intent targets the class of its current content fragment.
        // On other devices, or when there is no content fragment, the intent passed is null.
        if (!ListUtils.isEmpty(personParticipations)) {
            Intent profileIntent = null;
            if (DeviceUtils.isTablet()) {
                // Only tablet can directly change between activity from this fragment
                Fragment currentTab = null;
                MainActivity main = (MainActivity)getActivity();
                if(main != null) {
                    currentTab = main.getContentFragment();
                }
                if (currentTab != null) {
                    profileIntent = IntentFactory.INSTANCE.createFragmentIntent(currentTab.getClass(), null);
                }
            }
            mDetailsBottomTabLayout.setParticipants(personParticipations, profileIntent);
        }
    }

    @Override
    public void setBroadcasts(List<Broadcast> broadcastList, int programId) {
        mDetailsBottomTabLayout.setBroadcasts(broadcastList, StringIds.broadcastsTitle);
    }

    @Override
    public void setPlayMetaData(PlayMetaData playMetaData, int playProgramId, int programId, PlaybackState.PlaybackAction action, List<String> locationAreaOptions) {
        // Null play metadata leaves the widgets untouched. Otherwise the details background is
        // applied, and the click-out widget and bottom tabs receive the metadata.
        if(playMetaData != null) {
            mBroadcastDetailsView.setBackgroundResource(AppDrawables.detailsBackground);

            mPlayClickOutWidget.setPlayMetaData(playMetaData, playProgramId, programId, action, locationAreaOptions);
            mDetailsBottomTabLayout.setMetaData(playMetaData, null, 0, 0);
        }
    }

    @Override
    public void setRecommendations(Program program, List<Recommendation> recommendationList) {
        mDetailsBottomTabLayout.setRecommendations(program, recommendationList);
    }

    @Override
    public void setLikeRating(LikeRating likeRating, String accessRight) {
        mLikeWidget.setRating(likeRating, accessRight);
    }

    @Override
    public void setPlayProvider(PlayProvider playProvider) {
        mPlayPartnerWidgetView.bindProvider(playProvider);
    }

    @Override
    public void setTrailer(Video trailer) {
        if(trailer != null) {
            // The current user-visible hint is passed along with the trailer, as it is for the
            // favorite and share buttons.
            mTrailerBtn.setTrailer(trailer, getUserVisibleHint());
        }
    }

    @Override
    public void setFavorite(BaseMetaModel model, boolean animate) {
        mFavoriteBtn.setModel(model, getUserVisibleHint());
    }

    @Override
    public void shareContent(Broadcast broadcast, Program program, PlayMetaData playMetaData, boolean live) {
        mShareBtn.bind(getActivity(), broadcast, program, playMetaData, null, getUserVisibleHint());
    }

    @Override
    public void hidePlayClickOut() {
        // Clears the click-out widget's views instead of hiding the widget.
        mPlayClickOutWidget.clearViews();
    }


    /**
     * Callback passed with every top-ad load in updateTvAds; its onAdStopped only calls the base
     * implementation.
     */
    private final TvAdCallback detailsTopAdCallback = new TvAdCallback() {

        @Override
        public void onAdCogwheelClicked(TvAdBanner placedBanner) {
            // Override if needed
        }

        @Override
        public synchronized void onAdStopped(TvAdBanner banner) {
            super.onAdStopped(banner);
        }
    };

    private final TvAdCallback secondaryAdCallback = new TvAdCallback() {
        @Override
        public void onAdCogwheelClicked(TvAdBanner placedBanner) {
            // Override if needed
        }

        @Override
        public synchronized void onAdStopped(TvAdBanner banner) {
            super.onAdStopped(banner);
        }
    };

    /**
     * Set when an ad refresh is requested while the fragment is not user-visible, or when it
     * becomes hidden; cleared when updateTvAds runs while visible.
     */
    private boolean adRefreshPending;

    @Override
    public void updateTvAds(PlaybackState playbackState) {

        // Ads are handled here only while the fragment is visible; otherwise the refresh is
        // deferred through adRefreshPending.
        if (getUserVisibleHint()) {
            // Only a non-null playback state leads to an ad load. With null, the scroll listener
            // below is replaced by an empty composite.
            boolean liveAd = playbackState != null;
            // On tablet landscape no top ad is loaded, and any running ad is stopped.
            if (DeviceUtils.isTabletLandscape(getActivity())) {
                adPresenter.stopAds();
            } else {
                // Without an ad configuration nothing loads, and the existing scroll listener
                // stays in place.
                if (App.getInstance(getContext()).mExternalConfig.getAdConfig() != null) {
                    List<ScrollListener> adScrollListener = new ArrayList<>();
                    if (liveAd) {
                        mDetailsTopAdContainer.setVisibility(View.VISIBLE);
                        Rect visibleRect = new Rect();
                        mScrollView.getHitRect(visibleRect);
                        // getLocalVisibleRect fills the rect with the wrapper's visible part and
                        // returns whether any of it is on screen; when it is, the ad loads at
                        // once.
                        if(mContainerForDetailsTopAdContainer.getLocalVisibleRect(visibleRect)) {
                            adPresenter.loadAd(playbackState, mDetailsTopAdContainer, SectionConstants.detailsTop, new PlacementDetailsTop(), detailsTopAdCallback);
                        } else {
                            // Load the ad once its container is scrolled into view
                            adScrollListener.add(new ScrollListener() {
                                // One Rect is reused across all scroll events.
                                final Rect rect = new Rect();

                                @Override
                                public boolean onScroll(NestedScrollView nestedScrollView, int i, int i1, int i2, int i3) {
                                    nestedScrollView.getHitRect(rect);
                                    if(mContainerForDetailsTopAdContainer.getLocalVisibleRect(rect)) {
                                        adPresenter.loadAd(playbackState, mDetailsTopAdContainer, SectionConstants.detailsTop, new PlacementDetailsTop(), detailsTopAdCallback);
                                        return true;
                                    }
                                    return false;
                                }
                            });
                        }
                    }
                    // Replaces any earlier scroll listener, so a waiting listener from a previous
                    // call no longer receives scroll events.
                    mScrollView.setOnScrollChangeListener(new CompositeScrollListener(adScrollListener.toArray(new ScrollListener[0])));
                }
            }
            // Cleared after handling in every visible case, including tablet landscape and a
            // missing ad configuration.
            adRefreshPending = false;
        } else
        {
            adRefreshPending = true;
        }
    }

    @Override
    public void onAdResized(TvAdBanner tvAdBanner, int height) {
    }

    @Override
    public void stopAds() {
        adPresenter.stopAds();
    }


    /**
     * Lets the host pass a saved bundle straight to the presenter and returns the presenter's
     * result.
     */
    public boolean restoreFromBundle(Bundle savedInstanceState) {
        return presenter.restoreFromBundle(savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The superclass call comes first, so getUserVisibleHint inside updateTvAds and
        // updateAppbarListener already sees the new value.
        super.setUserVisibleHint(isVisibleToUser);

        // Presenter and ad work happens only once the presenter exists and the fragment is
        // resumed; onStart refreshes ads separately.
        if (presenter != null && this.isResumed()) {
            presenter.setUserVisible(isVisibleToUser);
            // Replays a deferred refresh. When becoming visible, updateTvAds clears the flag; when
            // becoming hidden, it sets the flag again.
            if (adRefreshPending) {
                updateTvAds(presenter.getPlaybackState());
            }
            // Hiding always leaves a refresh pending, so the ad reloads the next time the fragment
            // becomes visible while resumed.
            if (!isVisibleToUser) {
                // Stop ads while hidden and refresh them when visible again
                adPresenter.stopAds();
                adRefreshPending = true;
            }
        }

        // Runs on every hint change, even before the view exists; updateAppbarListener tolerates
        // that through its null check.
        updateAppbarListener();

        // A deferred play starts once the fragment is visible, by reloading the current item with
        // autoPlay true.
        if (pendingPlay && isVisibleToUser) {
            updateDetails(broadcast, program, playMetaData, true);
            pendingPlay = false;
        }
    }

    /*
     * Detail callbacks
     */
    @Override
    public void onDetailsEmpty() {
    }

    @Override
    public void clearBroadcastDetails() {
        mBroadcastDetailsView.clear();
    }

    @Override
    public void hideBroadcast() {
        mBroadcastDetailsView.refresh();
        mBroadcastDetailsView.setVisibilityAnimated(View.GONE, false);
    }

    /**
     * Requires a TabletMainActivity host, since the host is cast to it.
     */
    @Override
    public void openMainTablet() {
        ((TabletMainActivity)getActivity()).showMain();
    }

    @Override
    public void openChannelGuide() {
        // Tablets return the host to its main view, and landscape handsets clear the back stack,
        // before the channel list starts; on other devices it starts directly.
        if(DeviceUtils.isTablet()) {
            ((TabletMainActivity) getActivity()).showMain();
        } else if(DeviceUtils.isHandset() && DeviceUtils.isLandscape()) {
            ((BackPressHost) getActivity()).clearBackStack();
        }
        startActivity(IntentFactory.INSTANCE.getChannelListIntent(getActivity()));
    }

    @Override
    public void setBroadcast(Broadcast broadcast) {
        // The refresh follows setBroadcast so the view shows the new broadcast.
        mBroadcastDetailsView.setBroadcast(broadcast);
        mBroadcastDetailsView.refresh();
    }

    @Override
    public void clearDetails() {
        mImage.clear();
        mDescriptionView.clear();
        mDescriptionView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRecommendationClicked(Program program) {
        // Large landscape screens reload the recommended program in place. Other screens open a
        // new details activity for it by id and slug.
        if (DeviceUtils.isLargeScreen(getContext()) && DeviceUtils.isLandscapeOrientation(getContext())) {
            reloadBroadcast(null, program);
        } else {
           Intent intent = IntentFactory.INSTANCE.getProgramDetailsIntent(getContext(), String.valueOf(program.getId()), program.getSlug());
            // canScrollVertically(-1) is false when the content is at its top. In that case the
            // new activity opens without animation, and overridePendingTransition(0, 0) after
            // startActivity also removes this activity's exit transition.
            if (!mScrollView.canScrollVertically(-1)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            }
            startActivity(intent);
            // Disable the transition when already at the top
            if (!mScrollView.canScrollVertically(-1)) {
                getActivity().overridePendingTransition(0, 0);
            }
        }
    }

    /**
     * The more link of the recommendations shows the misc tab, where the recommendation section
     * lives.
     */
    @Override
    public void onMoreClicked() {
        mDetailsBottomTabLayout.setSelectedState(DetailsBottomTabLayout.SelectedState.MISC);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onBroadcastClicked(Broadcast broadcast, int position) {
        // A clicked broadcast replaces the current item, so the program and play metadata fields
        // become null.
        reloadBroadcast(broadcast, null);
    }

    /**
     * Stops playback, clears the broadcast view, loads the new item with autoPlay true, then
     * scrolls back to the top. onBroadcastClicked passes a broadcast with no program, and
     * onRecommendationClicked passes a program with no broadcast.
     */
    private void reloadBroadcast(Broadcast broadcast, Program program) {
        // Stop play if broadcast or program has changed
        presenter.stopPlay();
        mBroadcastDetailsView.clear();

        updateDetails(broadcast, program, null, true);
        scrollToTop();
    }

    @Override
    public void setPlayClickOut(Broadcast broadcast, List<String> locationAreaOptions) {
        mPlayClickOutWidget.setBroadcast(broadcast, locationAreaOptions);
    }

    /**
     * Reloads without autoplay; the retry handler calls it.
     */
    private void setDetails(Broadcast broadcast, Program program, PlayMetaData playMetaData) {
        updateDetails(broadcast, program, playMetaData, false);
    }

    /**
     * Stores the identifiers first, so retry and saved state refer to the newly requested item,
     * then loads with startFromDetails false.
     */
    private void updateDetails(Broadcast broadcast, Program program, PlayMetaData playMetaData, boolean autoPlay) {
        this.broadcast = broadcast;
        this.program = program;
        this.playMetaData = playMetaData;
        loadDetails(broadcast, program, playMetaData, autoPlay, false);
    }

    /**
     * An exception while setting the error is logged and recorded instead of being thrown further.
     */
    private void showDescriptionError() {
        try {
            // Push error message with retry option
            mDescriptionView.setError((View view) -> {retryDetails(view);});
            mDescriptionView.setVisibility(View.VISIBLE);
        } catch(Exception ex) {
            Logger.logError(TAG, "Exception thrown when trying to show error text on detail page");
            Logger.recordException(ex);
        }
    }

    @Override
    public void onLayoutChanged() {
        // Waits for the next layout of the scroll view, because updatePlaceholderVisibility
        // compares measured heights.
        ViewUtils.onNextLayout(mScrollView, () -> {updatePlaceholderVisibility();});
    }

    private AppBarListener appbarListener;

    private void updateAppbarListener() {
        // Applies to handset portrait only; on other configurations the listener is neither added
        // nor removed. A null app bar, as happens before the view is bound, skips the update.
        if(DeviceUtils.isHandset() && !DeviceUtils.isLandscape()) {
            // Only register AppBar listener for handset portrait
            if (mAppbarLayout != null) {
                if(getUserVisibleHint()) {
                    mAppbarLayout.addOnOffsetChangedListener(appbarListener);
                } else {
                    mAppbarLayout.removeOnOffsetChangedListener(appbarListener);
                }
            }
        }
    }

    @Override
    public void scrollToTop() {
        if (mScrollView == null){
            return;
        }
        // The app bar is expanded separately, because scrolling the nested content does not move
        // it.
        mAppbarLayout.setExpanded(true);
        mScrollView.scrollTo(0, 0);
    }


}
