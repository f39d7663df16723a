/*
 * Binds a card layout rooted in a RelativeLayout holding a title, an artwork image and a CardView.
 * bind checks the three in order and builds the holder only when all exist, while getRoot returns
 * the root for attaching.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import com.google.android.material.imageview.ShapeableImageView;
import com.torlatra.app.ViewIds;
import com.torlatra.app.ui.widgets.TextViewPlus;

import util.ViewFinder;

public final class RelativeCardBinding {
    private final RelativeLayout root;

    public final TextViewPlus titleText;

    public final ShapeableImageView artwork;

    public final CardView card;

    private RelativeCardBinding(RelativeLayout root, TextViewPlus titleText,
            ShapeableImageView artwork, CardView card) {
        this.root = root;
        this.titleText = titleText;
        this.artwork = artwork;
        this.card = card;
    }

    public RelativeLayout getRoot() {
        return root;
    }

    public static RelativeCardBinding bind(View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = ViewIds.cardTitle;
            TextViewPlus titleText = ViewFinder.findView(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ViewIds.artwork;
            ShapeableImageView artwork = ViewFinder.findView(rootView, id);
            if (artwork == null) {
                break missingId;
            }

            id = ViewIds.card;
            CardView card = ViewFinder.findView(rootView, id);
            if (card == null) {
                break missingId;
            }

            // Unlike the three children, the root's type is checked only by this cast, which
            // throws ClassCastException if it is not a RelativeLayout.
            return new RelativeCardBinding((RelativeLayout) rootView, titleText, artwork, card);
        }
        // For example, with artwork missing, the title check passes, the break fires at artwork,
        // and card is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
