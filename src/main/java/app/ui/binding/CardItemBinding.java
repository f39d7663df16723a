/*
 * Binds a card item: a RelativeLayout root holding title, subtitle and detail text, a
 * ShapeableImageView and a CardView. bind resolves them all on a view that was inflated elsewhere,
 * and callers keep their own reference to that root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import util.ViewFinder;

import com.google.android.material.imageview.ShapeableImageView;
import com.torlatra.app.ViewIds;
import com.torlatra.app.ui.widgets.TextViewPlus;

public final class CardItemBinding {
    private final RelativeLayout rootView;

    public final CardView cardView;

    public final RelativeLayout container;

    public final TextViewPlus detailText;

    public final ShapeableImageView imageView;

    public final TextViewPlus subtitleText;

    public final TextViewPlus titleText;

    private CardItemBinding(RelativeLayout rootView, TextViewPlus titleText, RelativeLayout container, TextViewPlus subtitleText, TextViewPlus detailText, ShapeableImageView imageView, CardView cardView) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.container = container;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.imageView = imageView;
        this.cardView = cardView;
    }

    public static CardItemBinding bind(View view) {
        var id = ViewIds.cardTitle;
        TextViewPlus titleText = (TextViewPlus) ViewFinder.find(view, id);
        if (titleText != null) {
            // The root is cast after the title is found, so a missing title is reported first. A
            // root that is not a RelativeLayout then fails with ClassCastException before the
            // remaining children are checked.
            RelativeLayout container = (RelativeLayout) view;
            id = ViewIds.cardSubtitle;
            TextViewPlus subtitleText = (TextViewPlus) ViewFinder.find(view, id);
            if (subtitleText != null) {
                id = ViewIds.cardDetail;
                TextViewPlus detailText = (TextViewPlus) ViewFinder.find(view, id);
                if (detailText != null) {
                    id = ViewIds.cardImage;
                    ShapeableImageView imageView = (ShapeableImageView) ViewFinder.find(view, id);
                    if (imageView != null) {
                        id = ViewIds.cardView;
                        CardView cardView = (CardView) ViewFinder.find(view, id);
                        if (cardView != null) {
                            // container is passed twice, as the private root and as the public
                            // container field, so both refer to the same RelativeLayout that bind
                            // received.
                            return new CardItemBinding(container, titleText, container, subtitleText, detailText, imageView, cardView);
                        }
                    }
                }
            }
        }

        // The message names whichever of title, subtitle, detail, image or card view was looked up
        // last, which is the first one found missing.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
