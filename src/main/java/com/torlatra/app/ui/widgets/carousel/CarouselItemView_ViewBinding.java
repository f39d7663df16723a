/*
 * Fills the item view's fields from the inflated layout and clears them on unbind, throwing if
 * unbind is called twice. Image, title and provider view are required lookups that fail when
 * missing or of the wrong type.
 */
package com.torlatra.app.ui.widgets.carousel;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.torlatra.app.ViewIds;
import com.torlatra.app.images.TvCellImage;
import com.torlatra.app.ui.widgets.ProviderView;

import viewbinding.ViewBindings;

public class CarouselItemView_ViewBinding implements Unbinder {
    private CarouselItemView target;

    public CarouselItemView_ViewBinding(CarouselItemView target, View source) {
        this.target = target;

        target.imageView = ViewBindings.findRequiredViewAsType(source, ViewIds.carouselImage, "field 'imageView'", TvCellImage.class);
        target.titleLabel = ViewBindings.findRequiredViewAsType(source, ViewIds.carouselTitle, "field 'titleLabel'", TextView.class);
        // The rating label and IMDb container are optional: each is left null when the layout has
        // no such view, which setupImdbRating guards against for the container.
        target.ratingLabel = ViewBindings.findOptionalViewAsType(source, ViewIds.ratingLabel, "field 'ratingLabel'", TextView.class);
        target.imdbContainer = source.findViewById(ViewIds.imdbContainer);
        target.playProviderView = ViewBindings.findRequiredViewAsType(source, ViewIds.playProviderView, "field 'lormeVikView'", ProviderView.class);
    }

    @Override
    public void unbind() {
        CarouselItemView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageView = null;
        target.titleLabel = null;
        target.ratingLabel = null;
        target.imdbContainer = null;
        target.playProviderView = null;
    }
}
