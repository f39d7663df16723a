/*
 * Binds a player controls layout rooted in a constraint layout: a title, a divider, a thumbnail,
 * an overlay, play and close images, a subtitle and a bar of items. bind looks the children up in
 * order and keeps the id of each attempt, so the first null result becomes a NullPointerException
 * naming that resource. The root itself is also exposed as container.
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

public final class PlayerControlsBinding {
    private final ConstraintLayout root;

    public final TextViewPlus adHeader;

    public final View divider;

    public final ShapeableImageView thumbnail;

    public final View overlay;

    public final ImageView playProviderImage;

    public final ImageView closeButton;

    public final ConstraintLayout container;

    public final TextViewPlus subtitleText;

    public final LinearLayout programItemsLayout;

    /**
     * Parameter names differ from field names: titleText fills adHeader, playButton fills
     * playProviderImage and controlsBar fills programItemsLayout.
     */
    private PlayerControlsBinding(ConstraintLayout root, TextViewPlus titleText, View divider,
            ShapeableImageView thumbnail, View overlay, ImageView playButton, ImageView closeButton,
            ConstraintLayout container, TextViewPlus subtitleText, LinearLayout controlsBar) {
        this.root = root;
        this.adHeader = titleText;
        this.divider = divider;
        this.thumbnail = thumbnail;
        this.overlay = overlay;
        this.playProviderImage = playButton;
        this.closeButton = closeButton;
        this.container = container;
        this.subtitleText = subtitleText;
        this.programItemsLayout = controlsBar;
    }

    public static PlayerControlsBinding bind(View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = ViewIds.title;
            TextViewPlus titleText = ViewFinder.findView(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ViewIds.divider;
            View divider = ViewFinder.findView(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = ViewIds.thumbnail;
            ShapeableImageView thumbnail = ViewFinder.findView(rootView, id);
            if (thumbnail == null) {
                break missingId;
            }

            // overlay is typed only as View, so any view class with that id is accepted.
            id = ViewIds.overlay;
            View overlay = ViewFinder.findView(rootView, id);
            if (overlay == null) {
                break missingId;
            }

            id = ViewIds.playButton;
            ImageView playButton = ViewFinder.findView(rootView, id);
            if (playButton == null) {
                break missingId;
            }

            id = ViewIds.closeButton;
            ImageView closeButton = ViewFinder.findView(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            // This cast sits between lookups, so a root that is not a ConstraintLayout throws
            // ClassCastException here, before a missing subtitle or controls bar could be
            // reported.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = ViewIds.subtitle;
            TextViewPlus subtitleText = ViewFinder.findView(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = ViewIds.controlsBar;
            LinearLayout controlsBar = ViewFinder.findView(rootView, id);
            if (controlsBar == null) {
                break missingId;
            }

            // root and container receive the same view.
            return new PlayerControlsBinding((ConstraintLayout) rootView, titleText, divider, thumbnail, overlay, playButton, closeButton, container, subtitleText, controlsBar);
        }
        // For example, if only controlsBar is absent, the first seven steps pass, the break leaves
        // id at controlsBar, and its resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
