/*
 * setBroadcast is the entry point: it resets the provider list, shows the logo, sets the height to
 * MIN_HEIGHT and hands the broadcast to showBroadcast. showBroadcast stores the broadcast, binds
 * it in range mode and shows the view if it is hidden. bindBroadcast writes only the texts, logo,
 * reminder and progress it has values for. clear and refresh both work from the stored broadcast
 * field. setVisibility is overridden, so every visibility change, including those from
 * showBroadcast and showFooter, passes through setVisibilityAnimated. Of the view's own fields,
 * only dataFetched survives a state save, stored in a Bundle next to the parent's state.
 */
package com.torlatra.app.ui.widgets;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;
import android.widget.RelativeLayout;

import com.torlatra.app.AppIds;
import com.torlatra.app.AppLayouts;
import com.torlatra.app.api.v2.models.Broadcast;
import com.torlatra.app.api.v2.models.Channel;
import com.torlatra.app.images.TvChannelLogo;
import com.torlatra.app.remind.BroadcastRemindButton;

import app.util2.DateUtils;
import app.util2.ViewUtils;

import util.TimeTextBuilder;

/**
 * Shows one broadcast's time, title, channel logo, remind button and progress. Outside edit mode,
 * becoming visible grows the view from zero height instead of showing it at once.
 */
public class BroadcastDetailsView extends RelativeLayout {

    /**
     * Converted to pixels once, when the class is initialised.
     */
    public static final int MIN_HEIGHT = (int) ViewUtils.dpToPx(64.0F);
    public static final int MAX_HEIGHT = (int) ViewUtils.dpToPx(96.0F);
    /**
     * Never changed in this class, so outside edit mode every show is animated.
     */
    private boolean animateVisibility = true;

    private TextViewPlus headerText;
    private View divider;

    private TextViewPlus scheduleDateText;
    private TextViewPlus timeText;
    private TextViewPlus titleText;
    private TvChannelLogo channelLogo;
    private BroadcastRemindButton remindButton;

    private MaterialProgressBar materialProgressBar;
    private TvProgressBar progressBar;

    private View footer;
    private ProviderView providerView;

    /**
     * Set by setBroadcast and showBroadcast, cleared by clear, and read again by refresh.
     */
    private Broadcast broadcast;
    private Channel channel;
    private boolean dataFetched;

    public BroadcastDetailsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    /**
     * A null broadcast hides the view and leaves the previously bound values in place. inProgram
     * picks a "start -end" range over the start time alone.
     */
    private void bindBroadcast(Broadcast broadcast, boolean inProgram) {
        if (broadcast == null) {
            setVisibility(View.GONE);
            return;
        }

        // The remind button is shown again for every bound broadcast and given that broadcast to
        // track.
        remindButton.setVisibility(VISIBLE);
        remindButton.bind(broadcast);

        if (inProgram) {
            timeText.setText(new TimeTextBuilder()
                    .append(broadcast.getStartTimeShort())
                    .append(" -")
                    .appendLast(broadcast.getEndTimeShort())
                    .build());
        } else {
            // Outside range mode the full start time is shown instead of the short form.
            timeText.setText(broadcast.getStartTime());
        }
        // An empty title keeps the previous text, and the same holds for an empty schedule date
        // below.
        if (titleText != null && !TextUtils.isEmpty(broadcast.getTitle())) {
            titleText.setText(broadcast.getTitle());
        }

        // The channel field is overwritten even with null. The logo is loaded only for a channel
        // that has a name.
        channel = broadcast.getChannel();
        if (channel != null) {
            if (channel.getName() != null) {
                if (channelLogo != null) {
                    channelLogo.setImage(channel.getImage());
                }
            }
        }

        // The progress bar gets the broadcast and is redrawn at once, which is how refresh brings
        // the progress up to date.
        if (progressBar != null) {
            progressBar.setProgressBroadcast(broadcast);
            progressBar.invalidate();
        }

        if (scheduleDateText != null) {
            if (!TextUtils.isEmpty(broadcast.getScheduleDate())) {
                // The schedule date string is parsed to the start of that day in milliseconds and
                // then shown as day and month.
                scheduleDateText.setText(DateUtils.formatDayMonth(DateUtils.parseDateStartMillis(broadcast.getScheduleDate())));
            }
        }
    }

    // Makes the view visible and grows its height up to MIN_HEIGHT
    private void animateHeight(final View view, int height) {
        // The view starts at the given height (0 from setVisibilityAnimated) before it is made
        // visible, so it does not flash at full size.
        view.getLayoutParams().height = height;

        // super is called directly because this class's setVisibility would route back into
        // setVisibilityAnimated and start another animation.
        super.setVisibility(VISIBLE);

        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // Frame 1 sets MIN_HEIGHT exactly, so truncation cannot leave the view short. With
                // MIN_HEIGHT at 168 px, an interpolatedTime of 0.5 gives 84.
                view.getLayoutParams().height = interpolatedTime == 1 ? MIN_HEIGHT :
                        (int) (MIN_HEIGHT * interpolatedTime);
                view.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                // The height changes during the animation, so the parent has to lay out again.
                return true;
            }
        };

        // 350 ms with deceleration, so the height grows fast at first and slows as it nears
        // MIN_HEIGHT.
        a.setDuration(350);
        a.setInterpolator(new DecelerateInterpolator());
        view.startAnimation(a);
    }

    private void initViews(Context context, AttributeSet attrs) {
        inflate(context, AppLayouts.BROADCAST_DETAILS_VIEW, this);
        headerText = (TextViewPlus) findViewById(AppIds.HEADER_TEXT);
        divider = findViewById(AppIds.DIVIDER);
        scheduleDateText = (TextViewPlus) findViewById(AppIds.SCHEDULE_DATE);
        timeText = (TextViewPlus) findViewById(AppIds.TIME);
        titleText = (TextViewPlus) findViewById(AppIds.TITLE);
        channelLogo = (TvChannelLogo) findViewById(AppIds.CHANNEL_LOGO);
        remindButton = (BroadcastRemindButton) findViewById(AppIds.REMIND_BUTTON);
        materialProgressBar = (MaterialProgressBar) findViewById(AppIds.PROGRESS_BAR_MATERIAL);
        progressBar = (TvProgressBar) findViewById(AppIds.PROGRESS_BAR);
        footer = findViewById(AppIds.FOOTER);
        providerView = (ProviderView) findViewById(AppIds.PROVIDER_VIEW);

        // Sets the view's minimum height to the same MIN_HEIGHT that setBroadcast and the show
        // animation use as its height.
        setMinimumHeight(MIN_HEIGHT);
    }

    /**
     * Binds in range mode, so the time text reads as "start -end".
     */
    private void showBroadcast(Broadcast broadcast) {
        // Stored before binding so that refresh can bind the same broadcast again later.
        this.broadcast = broadcast;
        bindBroadcast(broadcast, true);

        // Only a GONE view is shown again, so one that is already visible is not collapsed and
        // re-animated.
        if (this.getVisibility() == GONE) {
            // Goes through the overridden setVisibility, so the view grows from zero height.
            setVisibility(VISIBLE);
        }
    }

    /**
     * providerView and channelLogo are used without null checks, so the layout must contain them.
     */
    public void setBroadcast(Broadcast broadcast) {
        this.broadcast = broadcast;
        // Providers of the previous broadcast are dropped before the new one is shown.
        providerView.clearProviders();
        channelLogo.setVisibility(VISIBLE);
        // getLayoutParams must not be null here, so the view has to be in a parent already. This
        // also resets any height left over from an earlier animation.
        getLayoutParams().height = MIN_HEIGHT;
        showBroadcast(this.broadcast);
    }

    /** Drops the bound broadcast and empties its texts and providers. */
    public void clear() {
        // Visibility, the logo, the remind button and the progress are left as they are. Because
        // the broadcast is gone, refresh does nothing until a new one is set.
        broadcast = null;
        providerView.clearProviders();
        scheduleDateText.setText(null);
        timeText.setText(null);
        titleText.setText(null);
    }

    /** Binds the current broadcast again, so its times and progress are up to date. */
    public void refresh() {
        if (broadcast != null) {
            bindBroadcast(broadcast, true);
        }
    }

    public void hideFooter() {
        // A layout without a footer is tolerated here and in showFooter.
        if (footer != null) {
            footer.setVisibility(View.GONE);
        }
    }

    /**
     * Only becoming visible is animated. Hiding, and showing with animate false, take effect at
     * once.
     */
    public void setVisibilityAnimated(int visibility, boolean animate) {
        if (visibility == VISIBLE && animate) {
            // Starts from height 0, and the animation always ends at MIN_HEIGHT, whatever height
            // was set before.
            animateHeight(this, 0);
        } else {
            super.setVisibility(visibility);
        }
    }

    public void showFooter() {
        if (footer != null) {
            footer.setVisibility(View.VISIBLE);
        }
        // Showing the footer also shows a hidden view, and through the overridden setVisibility
        // that is animated.
        if (this.getVisibility() == GONE) {
            setVisibility(VISIBLE);
        }
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Accepts both the Bundle written by onSaveInstanceState and a plain parent state. The
        // keys must match that method.
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            // A Bundle without this key reads as false.
            dataFetched = bundle.getBoolean("dataFetched");
            super.onRestoreInstanceState(bundle.getParcelable("instanceState"));
            return;
        }

        super.onRestoreInstanceState(state);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("instanceState", super.onSaveInstanceState());
        // Stored with putSerializable as a boxed Boolean, which getBoolean in
        // onRestoreInstanceState reads back.
        bundle.putSerializable("dataFetched", dataFetched);
        return bundle;
    }

    @Override
    public void setVisibility(int visibility) {
        // In the layout editor, visibility is applied directly with no animation.
        if (isInEditMode()) {
            super.setVisibility(visibility);
        } else {
            // In normal use, hiding takes effect at once and showing animates, because
            // animateVisibility stays true.
            setVisibilityAnimated(visibility, animateVisibility);
        }
    }
}
