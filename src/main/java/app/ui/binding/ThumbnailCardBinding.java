/*
 * Adds a thumbnail card's views into a given parent and binds them with the parent as root,
 * exposing cover, caption, avatar and subtitle. inflate attaches the layout through the
 * two-argument inflate call and then calls bind on parent, and bind can also be called directly on
 * an existing view tree.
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

public final class ThumbnailCardBinding {
    private final View root;

    public final ShapeableImageView cover;

    public final TextViewPlus captionText;

    public final ShapeableImageView avatar;

    public final TextViewPlus subtitleText;

    private ThumbnailCardBinding(View root, ShapeableImageView cover, TextViewPlus captionText,
            ShapeableImageView avatar, TextViewPlus subtitleText) {
        this.root = root;
        this.cover = cover;
        this.captionText = captionText;
        this.avatar = avatar;
        this.subtitleText = subtitleText;
    }

    public static ThumbnailCardBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // The null check precedes inflating because bind searches parent itself; with a null
        // parent there would be no tree to search.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(LayoutIds.thumbnailCard, parent);
        return bind(parent);
    }

    public static ThumbnailCardBinding bind(View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = ViewIds.cover;
            ShapeableImageView cover = ViewFinder.findView(rootView, id);
            if (cover == null) {
                break missingId;
            }

            id = ViewIds.caption;
            TextViewPlus captionText = ViewFinder.findView(rootView, id);
            if (captionText == null) {
                break missingId;
            }

            id = ViewIds.avatar;
            ShapeableImageView avatar = ViewFinder.findView(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = ViewIds.cardSubtitle;
            TextViewPlus subtitleText = ViewFinder.findView(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            // root is kept as a plain View, so unlike the other bindings no root cast can fail
            // here.
            return new ThumbnailCardBinding(rootView, cover, captionText, avatar, subtitleText);
        }
        // The first absent view wins, so a card lacking both avatar and subtitle reports avatar.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
