/*
 * Displays one carousel entry, with its image, title, optional IMDb rating and provider logos, and
 * opens its content when tapped. The view inflates its layout into itself and binds child views in
 * init. bind fills the views from a Carousel and installs the click handler. launch navigates by
 * carousel type and then tells an optional, weakly held listener the entry's title. Taps have no
 * handler until bind has run.
 */
package com.torlatra.app.ui.widgets.carousel;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torlatra.app.AppContext;
import com.torlatra.app.AppDrawables;
import com.torlatra.app.ColorIds;
import com.torlatra.app.LayoutIds;
import com.torlatra.app.Navigation;
import com.torlatra.app.Strings;
import com.torlatra.app.ViewIds;
import com.torlatra.app.adapters.delegates.play.HeaderPlayStartCarouselDelegate;
import com.torlatra.app.api.v2.models.Carousel;
import com.torlatra.app.api.v2.models.PlayEpisode;
import com.torlatra.app.api.v2.models.PlayProgram;
import com.torlatra.app.images.TvCellImage;
import com.torlatra.app.ui.widgets.ProviderView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Set;

public class CarouselItemView extends RelativeLayout {

    @BindView(ViewIds.carouselImage) TvCellImage imageView;
    @BindView(ViewIds.carouselTitle) TextView titleLabel;
    @BindView(ViewIds.ratingLabel) TextView ratingLabel;
    @BindView(ViewIds.imdbContainer) View imdbContainer;
    @BindView(ViewIds.playProviderView) ProviderView playProviderView;
    /**
     * Held weakly so this view does not keep the listener alive. launch checks both the reference
     * and its target for null.
     */
    private WeakReference<HeaderPlayStartCarouselDelegate.SelectionListener> carouselClickListener;
    private Carousel carousel;

    public CarouselItemView(Context context) {
        super(context);

        init(context, null);
    }

    private void init(final Context context, AttributeSet attrs) {
        // Passing this as the root attaches the layout's children directly to this view, which is
        // where ButterKnife.bind then looks them up.
        inflate(context, LayoutIds.carouselItemView, this);

        ButterKnife.bind(this);
    }

    private void onItemClicked(Carousel carousel, View v) {
        launch(v, carousel);
    }

    private void setupCarouselImage(com.torlatra.app.api.v2.models.Carousel carousel) {
        if (carousel != null) {
            final com.torlatra.app.api.v2.models.Image carouselImage = carousel.getImage();
            if (carouselImage != null) {
                // If the carousel or its image is null, the view keeps whatever image it showed
                // before.
                imageView.setImage(carouselImage);
            }
        }
    }

    private void setupImdbRating(com.torlatra.app.api.v2.models.Carousel carousel) {
        // The container is looked up optionally and is null when the layout lacks it, in which
        // case the rating is skipped.
        if (imdbContainer != null) {
            if (carousel.hasImdbRating()) {
                imdbContainer.setVisibility(View.VISIBLE);
                // Printed as Java formats a double: 7.5 shows as "7.5" and 8 as "8.0".
                ratingLabel.setText(Double.toString(carousel.getImdbRating()));
                final int colorInt = ContextCompat.getColor(getContext(), ColorIds.imdbRating);
                ratingLabel.setTextColor(colorInt);
            } else {
                // INVISIBLE rather than GONE keeps the container's space, so the layout does not
                // shift between rated and unrated items.
                imdbContainer.setVisibility(View.INVISIBLE);
            }

        }
    }

    private void setupPlayProvider(final com.torlatra.app.api.v2.models.Carousel carousel){
        final Set logos = carousel.getPlayProviders();
        // With a null or empty set the provider view is not reset and keeps the logos from an
        // earlier bind.
        if(logos != null && logos.size() > 0){
            playProviderView.reset();
            playProviderView.setLogoSize(35);
            playProviderView.setLogoHeight(35);
            playProviderView.setProviderBackgroundResource(AppDrawables.providerLogoBackground);
            playProviderView.setShowBackground(true);
            playProviderView.setProviders(new ArrayList<>(logos));
        }
    }

    public void bind(final com.torlatra.app.api.v2.models.Carousel carousel) {
        this.carousel = carousel;
        titleLabel.setText(carousel.getTitle());

        setupCarouselImage(carousel);
        setupImdbRating(carousel);
        setupPlayProvider(carousel);

        if (carousel.hasImdbRating()) {
            // 0 is Gravity.NO_GRAVITY.
            titleLabel.setGravity(0);
        } else {
            titleLabel.setGravity(Gravity.LEFT);
        }
        // The lambda captures this call's carousel, so each bind replaces the target of a tap.
        setOnClickListener(v -> onItemClicked(carousel, v));

    }

    /**
     * Episode and program entries open the first item of their list with user settings ignored, or
     * show a toast when none exist. Links open the carousel's URL. Any other type throws before
     * the listener is told anything, while the toast case still notifies it.
     */
    public void launch(final View v, final Carousel carousel) {
        switch (carousel.getType()) {
            case PLAY_EPISODE:
                if (carousel.hasPlayEpisode()) {
                    PlayEpisode episode = carousel.getPlayEpisodeArray().get(0);
                    episode.setIgnoreUserSettings(true);
                    final Intent intent = Navigation.Intents.forPlayEpisode(episode);
                    v.getContext().startActivity(intent);
                } else {
                    AppContext.showToast(Strings.contentUnavailable);
                }
                break;
            case PLAY_PROGRAM:
                if (carousel.hasPlayProgram()) {
                    PlayProgram program = carousel.getPlayProgramArray().get(0);
                    program.setIgnoreUserSettings(true);
                    final Intent intent = Navigation.Intents.forPlayProgram(program);
                    v.getContext().startActivity(intent);
                } else {
                    AppContext.showToast(Strings.contentUnavailable);
                }
                break;
            case LINK:
                final Intent intent = Navigation.Intents.forUrl(carousel.getUrl());
                v.getContext().startActivity(intent);
                break;
            default:
                throw new IllegalArgumentException(
                        "Carousel type unknown");
        }

        // Runs after every handled type, including when the content-unavailable toast was shown.
        if (carouselClickListener != null) {
            final HeaderPlayStartCarouselDelegate.SelectionListener listener = carouselClickListener
                    .get();
            if (listener != null) {
                listener.onStringSelected(carousel.getTitle());
            }
        }
    }

    public void setOnCarouselClickedListener(
            WeakReference<HeaderPlayStartCarouselDelegate.SelectionListener> listener) {
        this.carouselClickListener = listener;

    }
}
