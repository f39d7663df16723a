/*
 * Binds the nine children of an episode details layout: a title, a start guideline, a poster, two
 * dividers, a details row and three text views. bind checks each id in a fixed order inside a
 * labelled block; a null result breaks out with that id kept, and the code after the block turns
 * it into a NullPointerException naming the resource. Only when every lookup succeeds is the root
 * cast to ConstraintLayout and the holder built.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.torlatra.app.ViewIds;
import com.torlatra.app.ui.widgets.TextViewPlus;

import util.ViewFinder;

public final class EpisodeInfoBinding {
    private final ConstraintLayout root;

    public final TextViewPlus titleText;

    public final Guideline startGuide;

    public final ImageView posterImage;

    public final View topDivider;

    public final View bottomDivider;

    public final LinearLayout detailsRow;

    public final TextViewPlus durationText;

    public final TextViewPlus ratingText;

    public final TextViewPlus genreText;

    private EpisodeInfoBinding(ConstraintLayout root, TextViewPlus titleText, Guideline startGuide,
            ImageView posterImage, View topDivider, View bottomDivider, LinearLayout detailsRow,
            TextViewPlus durationText, TextViewPlus ratingText, TextViewPlus genreText) {
        this.root = root;
        this.titleText = titleText;
        this.startGuide = startGuide;
        this.posterImage = posterImage;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.detailsRow = detailsRow;
        this.durationText = durationText;
        this.ratingText = ratingText;
        this.genreText = genreText;
    }

    public static EpisodeInfoBinding bind(View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = ViewIds.title;
            TextViewPlus titleText = ViewFinder.findView(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ViewIds.startGuide;
            Guideline startGuide = ViewFinder.findView(rootView, id);
            if (startGuide == null) {
                break missingId;
            }

            id = ViewIds.poster;
            ImageView posterImage = ViewFinder.findView(rootView, id);
            if (posterImage == null) {
                break missingId;
            }

            // The dividers are typed as plain View, so any view kind under these ids is accepted.
            id = ViewIds.topDivider;
            View topDivider = ViewFinder.findView(rootView, id);
            if (topDivider == null) {
                break missingId;
            }

            id = ViewIds.bottomDivider;
            View bottomDivider = ViewFinder.findView(rootView, id);
            if (bottomDivider == null) {
                break missingId;
            }

            id = ViewIds.detailsRow;
            LinearLayout detailsRow = ViewFinder.findView(rootView, id);
            if (detailsRow == null) {
                break missingId;
            }

            id = ViewIds.duration;
            TextViewPlus durationText = ViewFinder.findView(rootView, id);
            if (durationText == null) {
                break missingId;
            }

            id = ViewIds.rating;
            TextViewPlus ratingText = ViewFinder.findView(rootView, id);
            if (ratingText == null) {
                break missingId;
            }

            // genreText is taken from the footer id, so the layout must define footer for this
            // binding to succeed.
            id = ViewIds.footer;
            TextViewPlus genreText = ViewFinder.findView(rootView, id);
            if (genreText == null) {
                break missingId;
            }

            // Several arguments share the TextViewPlus type, so swapping two of them would still
            // compile and attach the wrong view to a field.
            return new EpisodeInfoBinding((ConstraintLayout) rootView, titleText, startGuide, posterImage, topDivider, bottomDivider, detailsRow, durationText, ratingText, genreText);
        }
        // For example, a layout lacking only the rating view passes seven lookups, breaks at
        // rating, and the message ends with that entry's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
