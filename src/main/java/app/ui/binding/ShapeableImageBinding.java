/*
 * Inflates or binds a layout holding an avatar, three shaped images and three TextViewPlus texts.
 * inflate attaches the layout into a required parent and then binds against that parent, so the
 * parent becomes the binding's root. bind runs seven nested lookups and returns a binding only
 * when each one is found; otherwise it throws a NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.imageview.ShapeableImageView;
import com.torlatra.app.LayoutIds;
import com.torlatra.app.ViewIds;
import com.torlatra.app.ui.widgets.TextViewPlus;
import util.ViewFinder;

public final class ShapeableImageBinding {
    public final ShapeableImageView avatarImage;
    /**
     * The view passed to bind; after inflate this is the parent, not the inflated layout's own top
     * view.
     */
    private final View rootView;
    public final TextViewPlus captionText;
    /**
     * Filled from the ViewIds.shapeableTitle lookup, passed through the constructor's titleText
     * parameter.
     */
    public final TextViewPlus broadcastImdbTv;
    public final TextViewPlus subtitleText;
    public final ShapeableImageView imageOne;
    public final ShapeableImageView imageTwo;
    public final ShapeableImageView imageThree;

    private ShapeableImageBinding(View rootView, ShapeableImageView avatarImage, TextViewPlus titleText, ShapeableImageView imageOne,
            ShapeableImageView imageTwo, ShapeableImageView imageThree, TextViewPlus captionText, TextViewPlus subtitleText) {
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.broadcastImdbTv = titleText;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.captionText = captionText;
        this.subtitleText = subtitleText;
    }

    /**
     * parent must be non-null; a null parent is rejected before any inflation with a
     * NullPointerException whose message is parent.
     */
    public static ShapeableImageBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null root, LayoutInflater.inflate(int, ViewGroup) attaches the new views to
        // parent, so they are searchable from parent in the next step.
        inflater.inflate(LayoutIds.shapeableImageLayout, parent);
        // Binding against parent means lookups search everything under parent, including the views
        // just attached.
        return bind(parent);
    }

    /**
     * Order of lookups: shapeableAvatar, shapeableTitle, shapeableImageOne, shapeableImageTwo,
     * shapeableImageThree, shapeableCaption, shapeableSubtitle. The root is never cast, so any
     * View works as rootView.
     */
    public static ShapeableImageBinding bind(View rootView) {
        int id = ViewIds.shapeableAvatar;
        ShapeableImageView avatarImage = (ShapeableImageView) ViewFinder.findChildView(rootView, id);
        if (avatarImage != null) {
            id = ViewIds.shapeableTitle;
            TextViewPlus titleText = (TextViewPlus) ViewFinder.findChildView(rootView, id);
            if (titleText != null) {
                id = ViewIds.shapeableImageOne;
                ShapeableImageView imageOne = (ShapeableImageView) ViewFinder.findChildView(rootView, id);
                if (imageOne != null) {
                    id = ViewIds.shapeableImageTwo;
                    ShapeableImageView imageTwo = (ShapeableImageView) ViewFinder.findChildView(rootView, id);
                    if (imageTwo != null) {
                        id = ViewIds.shapeableImageThree;
                        ShapeableImageView imageThree = (ShapeableImageView) ViewFinder.findChildView(rootView, id);
                        if (imageThree != null) {
                            id = ViewIds.shapeableCaption;
                            TextViewPlus captionText = (TextViewPlus) ViewFinder.findChildView(rootView, id);
                            if (captionText != null) {
                                id = ViewIds.shapeableSubtitle;
                                TextViewPlus subtitleText = (TextViewPlus) ViewFinder.findChildView(rootView, id);
                                if (subtitleText != null) {
                                    return new ShapeableImageBinding(rootView, avatarImage, titleText, imageOne, imageTwo, imageThree,
                                            captionText, subtitleText);
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still names the first lookup that returned null; if imageTwo is missing, the message
        // names shapeableImageTwo and the later ids are never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
