/*
 * Binds a compact detail panel using the same child ids, widget casts and lookup order as
 * DetailPanelBinding, so any tree that passes one bind also passes the other; only the resulting
 * class differs. bind runs twelve nested lookups and constructs the binding when all are non-null.
 * Otherwise it throws a NullPointerException naming the first absent id. The root is stored both
 * privately and as bodyLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.torlatra.app.ViewIds;
import com.torlatra.app.ui.widgets.TextViewPlus;
import util.ViewFinder;

public final class DetailPanelCompactBinding {
    private final ConstraintLayout rootLayout;
    public final ShapeableImageView avatarImage;
    /**
     * Refers to the root itself, because bind passes rootLayout in this slot.
     */
    public final ConstraintLayout bodyLayout;
    public final View bottomDivider;
    public final CardView cardView;
    public final TextView captionText;
    public final TextViewPlus labelText;
    public final ImageView firstIcon;
    public final View middleDivider;
    /**
     * Comes from the ViewIds.thumbnail lookup.
     */
    public final ShapeableImageView footerImage;
    public final TextView primaryText;
    /**
     * Comes from the shared ViewIds.separator lookup, which is the first id checked.
     */
    public final View topDivider;
    public final ImageView secondIcon;
    public final TextView secondaryText;

    /**
     * Arguments follow lookup order; rootLayout appears first and again as bodyLayout, so keep
     * positions aligned with the call in bind.
     */
    private DetailPanelCompactBinding(ConstraintLayout rootLayout, View topDivider, TextView primaryText,
            View middleDivider, TextViewPlus labelText, View bottomDivider,
            TextView secondaryText, ImageView firstIcon, CardView cardView,
            ImageView secondIcon, ShapeableImageView avatarImage, TextView captionText,
            ConstraintLayout bodyLayout, ShapeableImageView footerImage) {
        this.rootLayout = rootLayout;
        this.avatarImage = avatarImage;
        this.bodyLayout = bodyLayout;
        this.bottomDivider = bottomDivider;
        this.cardView = cardView;
        this.captionText = captionText;
        this.labelText = labelText;
        this.firstIcon = firstIcon;
        this.middleDivider = middleDivider;
        this.footerImage = footerImage;
        this.primaryText = primaryText;
        this.topDivider = topDivider;
        this.secondIcon = secondIcon;
        this.secondaryText = secondaryText;
    }

    /**
     * Each lookup is nested inside the previous non-null check, so the order of checks decides
     * which id is reported when several are missing.
     */
    public static DetailPanelCompactBinding bind(View view) {
        int id = ViewIds.separator;
        View topDivider = ViewFinder.findChildView(view, id);
        if (topDivider != null) {
            id = ViewIds.primaryText;
            TextView primaryText = (TextView) ViewFinder.findChildView(view, id);
            if (primaryText != null) {
                id = ViewIds.middleDivider;
                View middleDivider = ViewFinder.findChildView(view, id);
                if (middleDivider != null) {
                    id = ViewIds.label;
                    // This cast requires the label to be a TextViewPlus, while the primary,
                    // secondary and caption texts only need to be TextView.
                    TextViewPlus labelText = (TextViewPlus) ViewFinder.findChildView(view, id);
                    if (labelText != null) {
                        id = ViewIds.bottomDivider;
                        View bottomDivider = ViewFinder.findChildView(view, id);
                        if (bottomDivider != null) {
                            id = ViewIds.secondaryText;
                            TextView secondaryText = (TextView) ViewFinder.findChildView(view, id);
                            if (secondaryText != null) {
                                id = ViewIds.firstIcon;
                                ImageView firstIcon = (ImageView) ViewFinder.findChildView(view, id);
                                if (firstIcon != null) {
                                    id = ViewIds.card;
                                    CardView cardView = (CardView) ViewFinder.findChildView(view, id);
                                    if (cardView != null) {
                                        id = ViewIds.secondIcon;
                                        ImageView secondIcon = (ImageView) ViewFinder.findChildView(view, id);
                                        if (secondIcon != null) {
                                            id = ViewIds.detailAvatar;
                                            ShapeableImageView avatarImage = (ShapeableImageView) ViewFinder.findChildView(view, id);
                                            if (avatarImage != null) {
                                                id = ViewIds.caption;
                                                TextView captionText = (TextView) ViewFinder.findChildView(view, id);
                                                if (captionText != null) {
                                                    // The root is cast here, after the caption check; if
                                                    // the root is not a ConstraintLayout,
                                                    // ClassCastException is raised instead of the
                                                    // missing-view error.
                                                    ConstraintLayout rootLayout = (ConstraintLayout) view;
                                                    id = ViewIds.thumbnail;
                                                    ShapeableImageView footerImage = (ShapeableImageView) ViewFinder.findChildView(view, id);
                                                    if (footerImage != null) {
                                                        // rootLayout fills both the root and the bodyLayout
                                                        // slots.
                                                        return new DetailPanelCompactBinding(rootLayout, topDivider, primaryText,
                                                                middleDivider, labelText, bottomDivider, secondaryText,
                                                                firstIcon, cardView, secondIcon, avatarImage, captionText,
                                                                rootLayout, footerImage);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: with label missing, id is ViewIds.label and the message carries that resource
        // name; later ids such as card are never searched.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
