/*
 * Binds a ConstraintLayout tree holding three BroadcastItemView rows, a title, two icons, two
 * plain dividers and a thumbnail to typed fields. bind runs nine nested lookups and builds the
 * binding only when all succeed. The first null lookup ends in a NullPointerException naming that
 * id's resource. The root doubles as contentLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.torlatra.app.ViewIds;
import com.torlatra.app.tableau.ui.BroadcastItemView;
import com.torlatra.app.ui.widgets.TextViewPlus;
import util.ViewFinder;

public final class BroadcastListBinding {
    private final ConstraintLayout rootLayout;
    public final BroadcastItemView firstItem;
    public final BroadcastItemView secondItem;
    public final BroadcastItemView thirdItem;
    public final View dividerView;
    /**
     * Filled from the ViewIds.leftIcon lookup; the field name and the id differ, so trace it in
     * the layout by the id.
     */
    public final ImageView channelItemImage;
    public final ImageView rightIcon;
    /**
     * Same object as the root, because bind passes rootLayout for this argument.
     */
    public final ConstraintLayout contentLayout;
    public final TextViewPlus titleText;
    public final View separatorView;
    public final ShapeableImageView thumbnailImage;

    private BroadcastListBinding(ConstraintLayout rootLayout, BroadcastItemView firstItem, BroadcastItemView secondItem,
            BroadcastItemView thirdItem, View dividerView, ImageView leftIcon, ImageView rightIcon,
            ConstraintLayout contentLayout, TextViewPlus titleText, View separatorView, ShapeableImageView thumbnailImage) {
        this.rootLayout = rootLayout;
        this.firstItem = firstItem;
        this.secondItem = secondItem;
        this.thirdItem = thirdItem;
        this.dividerView = dividerView;
        this.channelItemImage = leftIcon;
        this.rightIcon = rightIcon;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.separatorView = separatorView;
        this.thumbnailImage = thumbnailImage;
    }

    /**
     * Lookups run in the order firstItem, secondItem, thirdItem, divider, leftIcon, rightIcon,
     * title, separator, thumbnail. If both title and thumbnail are missing, only title is
     * reported, because the thumbnail is never searched.
     */
    public static BroadcastListBinding bind(View view) {
        int id = ViewIds.firstItem;
        BroadcastItemView firstItem = (BroadcastItemView) ViewFinder.findChildView(view, id);
        if (firstItem != null) {
            id = ViewIds.secondItem;
            BroadcastItemView secondItem = (BroadcastItemView) ViewFinder.findChildView(view, id);
            if (secondItem != null) {
                id = ViewIds.thirdItem;
                BroadcastItemView thirdItem = (BroadcastItemView) ViewFinder.findChildView(view, id);
                if (thirdItem != null) {
                    id = ViewIds.divider;
                    // The divider and separator stay typed as plain View, so no cast applies and
                    // any view class under those ids is accepted.
                    View dividerView = ViewFinder.findChildView(view, id);
                    if (dividerView != null) {
                        id = ViewIds.leftIcon;
                        ImageView leftIcon = (ImageView) ViewFinder.findChildView(view, id);
                        if (leftIcon != null) {
                            id = ViewIds.rightIcon;
                            ImageView rightIcon = (ImageView) ViewFinder.findChildView(view, id);
                            if (rightIcon != null) {
                                // Cast after both icons are found; a root that is not a
                                // ConstraintLayout throws ClassCastException here before title is
                                // looked up.
                                ConstraintLayout rootLayout = (ConstraintLayout) view;
                                id = ViewIds.title;
                                TextViewPlus titleText = (TextViewPlus) ViewFinder.findChildView(view, id);
                                if (titleText != null) {
                                    id = ViewIds.separator;
                                    View separatorView = ViewFinder.findChildView(view, id);
                                    if (separatorView != null) {
                                        id = ViewIds.thumbnail;
                                        ShapeableImageView thumbnailImage = (ShapeableImageView) ViewFinder.findChildView(view, id);
                                        if (thumbnailImage != null) {
                                            // rootLayout fills both the root and the contentLayout
                                            // slots.
                                            return new BroadcastListBinding(rootLayout, firstItem, secondItem, thirdItem,
                                                    dividerView, leftIcon, rightIcon, rootLayout, titleText,
                                                    separatorView, thumbnailImage);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still names the lookup that failed, so the message reports exactly one missing view:
        // the first in the order above.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
