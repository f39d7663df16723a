/*
 * Builds a holder of typed references into an inflated constraint layout with a button, a hero
 * image, two guidelines and three text views. bind looks up each required child in a fixed order
 * and stops at the first null result, and the constructor runs only when all seven are found. A
 * missing child becomes a NullPointerException carrying that child's resource name, so the failure
 * names the id the layout lacks.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.imageview.ShapeableImageView;
import com.torlatra.app.ViewIds;
import com.torlatra.app.ui.widgets.ButtonPlus;
import com.torlatra.app.ui.widgets.TextViewPlus;

import util.ViewFinder;

public final class ButtonGuidelineBinding {
    private final ConstraintLayout root;

    public final ButtonPlus loginButton;

    public final ShapeableImageView heroImage;

    public final Guideline topGuide;

    public final Guideline bottomGuide;

    public final TextViewPlus titleText;

    public final TextViewPlus subtitleText;

    public final TextViewPlus captionText;

    public final ConstraintLayout loginPrompt;

    private ButtonGuidelineBinding(ConstraintLayout root, ButtonPlus actionButton,
            ShapeableImageView heroImage, Guideline topGuide, Guideline bottomGuide,
            TextViewPlus titleText, TextViewPlus subtitleText, TextViewPlus captionText,
            ConstraintLayout contentLayout) {
        this.root = root;
        this.loginButton = actionButton;
        this.heroImage = heroImage;
        this.topGuide = topGuide;
        this.bottomGuide = bottomGuide;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.captionText = captionText;
        this.loginPrompt = contentLayout;
    }

    /**
     * The root must be a ConstraintLayout; a different root type passes every lookup and then
     * fails with ClassCastException at the cast below rather than with the missing-id message.
     */
    public static ButtonGuidelineBinding bind(View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = ViewIds.actionButton;
            ButtonPlus actionButton = ViewFinder.findView(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = ViewIds.heroImage;
            ShapeableImageView heroImage = ViewFinder.findView(rootView, id);
            if (heroImage == null) {
                break missingId;
            }

            id = ViewIds.topGuide;
            Guideline topGuide = ViewFinder.findView(rootView, id);
            if (topGuide == null) {
                break missingId;
            }

            id = ViewIds.bottomGuide;
            Guideline bottomGuide = ViewFinder.findView(rootView, id);
            if (bottomGuide == null) {
                break missingId;
            }

            id = ViewIds.panelTitle;
            TextViewPlus titleText = ViewFinder.findView(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ViewIds.panelSubtitle;
            TextViewPlus subtitleText = ViewFinder.findView(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = ViewIds.panelCaption;
            TextViewPlus captionText = ViewFinder.findView(rootView, id);
            if (captionText == null) {
                break missingId;
            }

            // loginPrompt is this same root view cast again, so it and root are one object.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            return new ButtonGuidelineBinding((ConstraintLayout) rootView, actionButton, heroImage, topGuide, bottomGuide, titleText, subtitleText, captionText, contentLayout);
        }
        // Reached only through a break, with id still holding the failed lookup; getResourceName
        // turns it into a package:type/entry string, so a missing panelCaption yields a message
        // ending in that entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
