/*
 * Binds a program info layout rooted at a ConstraintLayout to a LinearLayout of broadcast items, a
 * divider, two icons, a title, a separator and a thumbnail. bind runs seven nested lookups, casts
 * the root after the right icon, and builds the binding only when all lookups are non-null.
 * Otherwise it throws a NullPointerException naming the first absent id. The root doubles as
 * contentLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.torlatra.app.ViewIds;
import com.torlatra.app.ui.widgets.TextViewPlus;
import util.ViewFinder;

public final class ProgramInfoBinding {
    private final ConstraintLayout rootLayout;
    /**
     * Filled from the ViewIds.listLayout lookup and must be a LinearLayout.
     */
    public final LinearLayout broadcastItemsLayout;
    public final View dividerView;
    /**
     * Filled from the ViewIds.leftIcon lookup.
     */
    public final ImageView channelItemImage;
    public final ImageView rightIcon;
    /**
     * Same object as the root, because bind passes rootLayout here.
     */
    public final ConstraintLayout contentLayout;
    public final TextViewPlus titleText;
    public final View separatorView;
    public final ShapeableImageView thumbnailImage;

    private ProgramInfoBinding(ConstraintLayout rootLayout, LinearLayout listLayout, View dividerView, ImageView leftIcon,
            ImageView rightIcon, ConstraintLayout contentLayout, TextViewPlus titleText, View separatorView,
            ShapeableImageView thumbnailImage) {
        this.rootLayout = rootLayout;
        this.broadcastItemsLayout = listLayout;
        this.dividerView = dividerView;
        this.channelItemImage = leftIcon;
        this.rightIcon = rightIcon;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.separatorView = separatorView;
        this.thumbnailImage = thumbnailImage;
    }

    /**
     * Order of lookups: listLayout, divider, leftIcon, rightIcon, title, separator, thumbnail.
     * Each runs only if every earlier one succeeded.
     */
    public static ProgramInfoBinding bind(View view) {
        int id = ViewIds.listLayout;
        LinearLayout listLayout = (LinearLayout) ViewFinder.findChildView(view, id);
        if (listLayout != null) {
            id = ViewIds.divider;
            View dividerView = ViewFinder.findChildView(view, id);
            if (dividerView != null) {
                id = ViewIds.leftIcon;
                ImageView leftIcon = (ImageView) ViewFinder.findChildView(view, id);
                if (leftIcon != null) {
                    id = ViewIds.rightIcon;
                    ImageView rightIcon = (ImageView) ViewFinder.findChildView(view, id);
                    if (rightIcon != null) {
                        // A root that is not a ConstraintLayout throws ClassCastException here,
                        // before the title lookup.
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
                                    return new ProgramInfoBinding(rootLayout, listLayout, dividerView, leftIcon, rightIcon,
                                            rootLayout, titleText, separatorView, thumbnailImage);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: with divider missing, id is ViewIds.divider and the message names it; the icons
        // and later ids are never searched.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
