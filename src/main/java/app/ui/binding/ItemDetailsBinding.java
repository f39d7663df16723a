/*
 * Binds a details card layout with a ConstraintLayout root. The layout holds a title, a subtitle,
 * a thumbnail, chips, a summary, a poster, a card, a rating bar and a badge. bind resolves these
 * nine children by id in a fixed order and gives up at the first null with a NullPointerException
 * naming that resource. Only when all nine exist does it build the binding, passing the root both
 * as the private root and as the public container.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.torlatra.app.ViewIds;
import com.torlatra.app.common.ui.DynamicChipsLayout;
import com.torlatra.app.ui.widgets.TextViewPlus;
import util.ViewFinder;

public final class ItemDetailsBinding {
    /**
     * Same object as container.
     */
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final TextViewPlus badge;

    @NonNull
    public final CardView card;

    /**
     * The root view itself, cast during bind and not found by id.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final DynamicChipsLayout chips;

    @NonNull
    public final ShapeableImageView poster;

    @NonNull
    public final TextViewPlus title;

    @NonNull
    public final TextViewPlus subtitle;

    @NonNull
    public final TextViewPlus summary;

    @NonNull
    public final ImageView thumbnail;

    @NonNull
    public final AppCompatRatingBar ratingBar;

    private ItemDetailsBinding(@NonNull final ConstraintLayout root,
                               @NonNull final TextViewPlus badge,
                               @NonNull final CardView card,
                               @NonNull final ConstraintLayout container,
                               @NonNull final DynamicChipsLayout chips,
                               @NonNull final ShapeableImageView poster,
                               @NonNull final TextViewPlus title,
                               @NonNull final TextViewPlus subtitle,
                               @NonNull final TextViewPlus summary,
                               @NonNull final ImageView thumbnail,
                               @NonNull final AppCompatRatingBar ratingBar) {
        this.root = root;
        this.badge = badge;
        this.card = card;
        this.container = container;
        this.chips = chips;
        this.poster = poster;
        this.title = title;
        this.subtitle = subtitle;
        this.summary = summary;
        this.thumbnail = thumbnail;
        this.ratingBar = ratingBar;
    }

    /**
     * Order: title, subtitle, thumbnail, chips, summary, poster, card, rating bar, badge. This
     * differs from the constructor's parameter order, so the reported id follows this sequence.
     */
    @NonNull
    public static ItemDetailsBinding bind(@NonNull final View rootView) {
        // A missing child view leaves the block with its id kept for the error below.
        int id;
        missingId: {
            id = ViewIds.detailsTitle;
            final TextViewPlus title = ViewFinder.find(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = ViewIds.detailsSubtitle;
            final TextViewPlus subtitle = ViewFinder.find(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            // The cast runs after title and subtitle are found. A root that is not a
            // ConstraintLayout throws ClassCastException here, before the remaining lookups run.
            final ConstraintLayout container = (ConstraintLayout) rootView;

            id = ViewIds.thumbnail;
            final ImageView thumbnail = ViewFinder.find(rootView, id);
            if (thumbnail == null) {
                break missingId;
            }

            id = ViewIds.chips;
            final DynamicChipsLayout chips = ViewFinder.find(rootView, id);
            if (chips == null) {
                break missingId;
            }

            id = ViewIds.summary;
            final TextViewPlus summary = ViewFinder.find(rootView, id);
            if (summary == null) {
                break missingId;
            }

            id = ViewIds.poster;
            final ShapeableImageView poster = ViewFinder.find(rootView, id);
            if (poster == null) {
                break missingId;
            }

            id = ViewIds.card;
            final CardView card = ViewFinder.find(rootView, id);
            if (card == null) {
                break missingId;
            }

            id = ViewIds.ratingBar;
            final AppCompatRatingBar ratingBar = ViewFinder.find(rootView, id);
            if (ratingBar == null) {
                break missingId;
            }

            // The badge is checked last, so a layout missing only the badge performs every other
            // lookup before failing.
            id = ViewIds.badge;
            final TextViewPlus badge = ViewFinder.find(rootView, id);
            if (badge == null) {
                break missingId;
            }

            // Arguments follow the constructor's order, badge first, while the locals were filled
            // in lookup order. Adding a view needs both places kept in step.
            return new ItemDetailsBinding((ConstraintLayout) rootView, badge, card, container, chips, poster, title, subtitle, summary, thumbnail, ratingBar);
        }
        // Resolves the id of the child that failed, such as ViewIds.card when the card is absent,
        // into its resource name for the message.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
