/*
 * Binds a home list layout rooted at a ConstraintLayout to a header divider and image, a footer
 * divider, two icons, a title and a RecyclerView. bind runs seven nested lookups and builds the
 * binding only when all succeed; otherwise it throws a NullPointerException naming the first
 * missing id. getRoot returns the root, which is also stored as contentLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.torlatra.app.ViewIds;
import com.torlatra.app.ui.widgets.TextViewPlus;
import util.ViewFinder;

public final class HomeListBinding {
    private final ConstraintLayout rootLayout;
    /**
     * Filled from the ViewIds.separator lookup.
     */
    public final View headerDivider;
    /**
     * Filled from the ViewIds.thumbnail lookup.
     */
    public final ShapeableImageView headerImage;
    public final View footerDivider;
    public final ImageView leftIcon;
    public final ImageView rightIcon;
    /**
     * Same object as the root and as what getRoot returns.
     */
    public final ConstraintLayout contentLayout;
    public final TextViewPlus titleText;
    public final RecyclerView itemList;

    private HomeListBinding(ConstraintLayout rootLayout, View headerDivider, ShapeableImageView headerImage,
            View footerDivider, ImageView leftIcon, ImageView rightIcon,
            ConstraintLayout contentLayout, TextViewPlus titleText, RecyclerView itemList) {
        this.rootLayout = rootLayout;
        this.headerDivider = headerDivider;
        this.headerImage = headerImage;
        this.footerDivider = footerDivider;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.itemList = itemList;
    }

    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Order of lookups: separator, thumbnail, footerDivider, homeLeftIcon, homeRightIcon,
     * homeTitle, itemList. The root is cast after the right icon is found, so a
     * non-ConstraintLayout root throws ClassCastException there.
     */
    public static HomeListBinding bind(View view) {
        int id = ViewIds.separator;
        View headerDivider = ViewFinder.findChildView(view, id);
        if (headerDivider != null) {
            id = ViewIds.thumbnail;
            ShapeableImageView headerImage = (ShapeableImageView) ViewFinder.findChildView(view, id);
            if (headerImage != null) {
                id = ViewIds.footerDivider;
                View footerDivider = ViewFinder.findChildView(view, id);
                if (footerDivider != null) {
                    id = ViewIds.homeLeftIcon;
                    ImageView leftIcon = (ImageView) ViewFinder.findChildView(view, id);
                    if (leftIcon != null) {
                        id = ViewIds.homeRightIcon;
                        ImageView rightIcon = (ImageView) ViewFinder.findChildView(view, id);
                        if (rightIcon != null) {
                            ConstraintLayout rootLayout = (ConstraintLayout) view;
                            id = ViewIds.homeTitle;
                            TextViewPlus titleText = (TextViewPlus) ViewFinder.findChildView(view, id);
                            if (titleText != null) {
                                id = ViewIds.itemList;
                                // The list must be a RecyclerView; any other class under itemList
                                // fails this cast.
                                RecyclerView itemList = (RecyclerView) ViewFinder.findChildView(view, id);
                                if (itemList != null) {
                                    // rootLayout is passed twice, as the root and as
                                    // contentLayout.
                                    return new HomeListBinding(rootLayout, headerDivider, headerImage, footerDivider,
                                            leftIcon, rightIcon, rootLayout, titleText, itemList);
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still names the failed lookup; if homeTitle is missing, the message names it and
        // itemList is never checked.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
