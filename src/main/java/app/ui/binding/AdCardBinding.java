/*
 * Binds an ad card view tree to typed fields so callers can reach each child without repeated id
 * lookups. The static bind method looks up twenty-three child ids under the given view in a fixed
 * nested order, casts each result to its expected widget type, and stops at the first lookup that
 * returns null. Only when every lookup succeeds does it call the private constructor, which copies
 * the views into public final fields. A missing view ends in a NullPointerException naming the
 * resource of the id that failed, so the view passed in must already contain every required child.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.torlatra.app.ViewIds;
import com.torlatra.app.ads.simpleframework.AdView;
import com.torlatra.app.ui.widgets.TextViewPlus;
import util.ViewFinder;

/**
 * Holds one reference per required child, and every field filled from a lookup is non-null once
 * bind returns, because the constructor is reached only after all lookups succeed.
 */
public final class AdCardBinding {
    /**
     * The view given to bind, cast to RelativeLayout; the same object is also stored in
     * footerLayout.
     */
    private final RelativeLayout rootLayout;
    public final AdView adView;
    public final ImageView arrowImage;
    public final ImageView badgeImage;
    public final ConstraintLayout bodyLayout;
    public final CardView cardView;
    public final TextViewPlus descriptionText;
    /**
     * Holds the root view itself, not a looked-up child, because bind passes rootLayout in this
     * constructor slot.
     */
    public final RelativeLayout footerLayout;
    public final RelativeLayout headerLayout;
    public final ImageView iconImage;
    public final TextViewPlus labelText;
    public final ImageView logoImage;
    public final ConstraintLayout contentLayout;
    public final ImageView thumbnailImage;
    public final TextViewPlus titleText;
    public final TextViewPlus subtitleText;
    public final TextViewPlus valueText;
    /**
     * Same object as headerLayout: the constructor copies headerLayout here and takes no separate
     * argument for it.
     */
    public final RelativeLayout adHeader;
    public final ImageView adPlaceholder;
    public final ImageView closeButton;
    public final ImageView cogwheelButton;
    public final RelativeLayout fullscreenAdHeaderLayout;
    public final ImageView fullscreenCogwheelButton;
    public final ImageView image;
    public final RelativeLayout itemAd;
    public final ConstraintLayout nativeAdView;

    /**
     * Only bind calls this, after every lookup has returned non-null. Parameter order differs from
     * field order, so a new view must be added at matching positions here and in the call inside
     * bind.
     */
    private AdCardBinding(RelativeLayout rootLayout, TextViewPlus titleText, ConstraintLayout contentLayout,
            ImageView thumbnailImage, AdView adView, ImageView iconImage, ImageView logoImage,
            TextViewPlus subtitleText, TextViewPlus descriptionText, RelativeLayout headerLayout, ImageView badgeImage,
            ImageView arrowImage, CardView cardView, RelativeLayout footerLayout, ConstraintLayout bodyLayout,
            TextViewPlus labelText, TextViewPlus valueText, ImageView adPlaceholder, ImageView closeButton, ImageView cogwheelButton, RelativeLayout fullscreenAdHeaderLayout, ImageView fullscreenCogwheelButton, ImageView image, RelativeLayout itemAd, ConstraintLayout nativeAdView) {
        this.rootLayout = rootLayout;
        this.adView = adView;
        this.arrowImage = arrowImage;
        this.badgeImage = badgeImage;
        this.bodyLayout = bodyLayout;
        this.cardView = cardView;
        this.descriptionText = descriptionText;
        this.footerLayout = footerLayout;
        this.headerLayout = headerLayout;
        this.iconImage = iconImage;
        this.labelText = labelText;
        this.logoImage = logoImage;
        this.contentLayout = contentLayout;
        this.thumbnailImage = thumbnailImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.adHeader = headerLayout;
        this.adPlaceholder = adPlaceholder;
        this.closeButton = closeButton;
        this.cogwheelButton = cogwheelButton;
        this.fullscreenAdHeaderLayout = fullscreenAdHeaderLayout;
        this.fullscreenCogwheelButton = fullscreenCogwheelButton;
        this.image = image;
        this.itemAd = itemAd;
        this.nativeAdView = nativeAdView;
    }

    /**
     * Returns a populated binding or throws. Each lookup sits inside the previous null check, so a
     * later lookup runs only when all earlier ones succeeded. For example, if the adView lookup
     * returns null, the icon, logo and every later id are never searched, and only adView is
     * reported.
     */
    public static AdCardBinding bind(View view) {
        // id always holds the most recently requested resource id. When a lookup fails, control
        // falls out of the nested blocks with id still naming that view, and the error message
        // after the nesting relies on this.
        int id = ViewIds.adTitle;
        // Each result is cast straight to the expected widget type. A view that exists under the
        // id but has another class raises ClassCastException here rather than the missing-view
        // error.
        TextViewPlus titleText = (TextViewPlus) ViewFinder.findChildView(view, id);
        if (titleText != null) {
            id = ViewIds.adContent;
            ConstraintLayout contentLayout = (ConstraintLayout) ViewFinder.findChildView(view, id);
            if (contentLayout != null) {
                id = ViewIds.adThumbnail;
                ImageView thumbnailImage = (ImageView) ViewFinder.findChildView(view, id);
                if (thumbnailImage != null) {
                    id = ViewIds.adView;
                    // The cast targets the AdView type imported above, so a different ad view
                    // class under this id fails the cast.
                    AdView adView = (AdView) ViewFinder.findChildView(view, id);
                    if (adView != null) {
                        id = ViewIds.adIcon;
                        ImageView iconImage = (ImageView) ViewFinder.findChildView(view, id);
                        if (iconImage != null) {
                            id = ViewIds.adLogo;
                            ImageView logoImage = (ImageView) ViewFinder.findChildView(view, id);
                            if (logoImage != null) {
                                id = ViewIds.adSubtitle;
                                TextViewPlus subtitleText = (TextViewPlus) ViewFinder.findChildView(view, id);
                                if (subtitleText != null) {
                                    id = ViewIds.adDescription;
                                    TextViewPlus descriptionText = (TextViewPlus) ViewFinder.findChildView(view, id);
                                    if (descriptionText != null) {
                                        id = ViewIds.adHeader;
                                        RelativeLayout headerLayout = (RelativeLayout) ViewFinder.findChildView(view, id);
                                        if (headerLayout != null) {
                                            id = ViewIds.adBadge;
                                            ImageView badgeImage = (ImageView) ViewFinder.findChildView(view, id);
                                            if (badgeImage != null) {
                                                id = ViewIds.adArrow;
                                                ImageView arrowImage = (ImageView) ViewFinder.findChildView(view, id);
                                                if (arrowImage != null) {
                                                    id = ViewIds.adCard;
                                                    CardView cardView = (CardView) ViewFinder.findChildView(view, id);
                                                    if (cardView != null) {
                                                        // The root is cast only once the card view has been
                                                        // found. If view is not a RelativeLayout, this
                                                        // throws ClassCastException and the lookups from
                                                        // adBody onward never run.
                                                        RelativeLayout rootLayout = (RelativeLayout) view;
                                                        id = ViewIds.adBody;
                                                        ConstraintLayout bodyLayout = (ConstraintLayout) ViewFinder.findChildView(view, id);
                                                        if (bodyLayout != null) {
                                                            id = ViewIds.adLabel;
                                                            TextViewPlus labelText = (TextViewPlus) ViewFinder.findChildView(view, id);
                                                            if (labelText != null) {
                                                                id = ViewIds.adValue;
                                                                TextViewPlus valueText = (TextViewPlus) ViewFinder.findChildView(view, id);
                                                                if (valueText != null) {
                                                                    // From here the chain continues through the
                                                                    // placeholder, close and cogwheel buttons, the
                                                                    // fullscreen header parts, the image, the item and
                                                                    // the native container. Each one is required in the
                                                                    // same way and cast the same way.
                                                                    id = ViewIds.ad_placeholder;
                                                                    ImageView adPlaceholder = (ImageView) ViewFinder.findChildView(view, id);
                                                                    if (adPlaceholder != null) {
                                                                        id = ViewIds.close_button;
                                                                        ImageView closeButton = (ImageView) ViewFinder.findChildView(view, id);
                                                                        if (closeButton != null) {
                                                                            id = ViewIds.cogwheel_button;
                                                                            ImageView cogwheelButton = (ImageView) ViewFinder.findChildView(view, id);
                                                                            if (cogwheelButton != null) {
                                                                                id = ViewIds.fullscreen_ad_header_layout;
                                                                                RelativeLayout fullscreenAdHeaderLayout = (RelativeLayout) ViewFinder.findChildView(view, id);
                                                                                if (fullscreenAdHeaderLayout != null) {
                                                                                    id = ViewIds.fullscreen_cogwheel_button;
                                                                                    ImageView fullscreenCogwheelButton = (ImageView) ViewFinder.findChildView(view, id);
                                                                                    if (fullscreenCogwheelButton != null) {
                                                                                        id = ViewIds.image;
                                                                                        ImageView image = (ImageView) ViewFinder.findChildView(view, id);
                                                                                        if (image != null) {
                                                                                            id = ViewIds.item_ad;
                                                                                            RelativeLayout itemAd = (RelativeLayout) ViewFinder.findChildView(view, id);
                                                                                            if (itemAd != null) {
                                                                                                id = ViewIds.native_ad;
                                                                                                ConstraintLayout nativeAdView = (ConstraintLayout) ViewFinder.findChildView(view, id);
                                                                                                if (nativeAdView != null) {
                                                                                                    // rootLayout is passed twice, first as the root and
                                                                                                    // again in the footerLayout slot, so footerLayout
                                                                                                    // refers to view itself.
                                                                                                    return new AdCardBinding(rootLayout, titleText, contentLayout, thumbnailImage,
                                                                                                            adView, iconImage, logoImage, subtitleText,
                                                                                                            descriptionText, headerLayout, badgeImage, arrowImage,
                                                                                                            cardView, rootLayout, bodyLayout, labelText, valueText,
                                                                                                            adPlaceholder, closeButton, cogwheelButton, fullscreenAdHeaderLayout, fullscreenCogwheelButton, image, itemAd, nativeAdView);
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
        // Reached only when some lookup returned null. getResourceName turns the id into its full
        // package:type/entry name. For example, if cardView was missing, id is ViewIds.adCard and
        // the message ends with that card's resource name. getResourceName itself throws
        // Resources.NotFoundException if the id has no resource.
        String missingId = view.getResources().getResourceName(id);
        // The missing-view case uses NullPointerException, so a caller catching it cannot tell it
        // apart by type from an ordinary null dereference.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
