/*
 * Binds a search toolbar whose root view is a TvMainToolbar, resolving its container, search card,
 * input field and hint text. bind looks each one up in order; once all four are present the root
 * is cast and stored twice, as root and toolbar, and otherwise the first missing child is reported
 * by resource name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;

import com.torlatra.app.ViewIds;
import com.torlatra.app.ui.TvMainToolbar;
import com.torlatra.app.ui.widgets.ClearableEditText;
import com.torlatra.app.ui.widgets.TextViewPlus;

import util.ViewFinder;

public final class SearchToolbarBinding {
    private final TvMainToolbar root;

    public final FrameLayout container;

    public final CardView searchCard;

    public final ClearableEditText searchInput;

    public final TextViewPlus title;

    public final TvMainToolbar toolbar;

    /**
     * The hint text view found under the hint id is stored in the field title.
     */
    private SearchToolbarBinding(TvMainToolbar root, FrameLayout container, CardView searchCard,
            ClearableEditText searchInput, TextViewPlus hintText, TvMainToolbar toolbar) {
        this.root = root;
        this.container = container;
        this.searchCard = searchCard;
        this.searchInput = searchInput;
        this.title = hintText;
        this.toolbar = toolbar;
    }

    public static SearchToolbarBinding bind(View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = ViewIds.searchContainer;
            FrameLayout container = ViewFinder.findView(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = ViewIds.searchCard;
            CardView searchCard = ViewFinder.findView(rootView, id);
            if (searchCard == null) {
                break missingId;
            }

            id = ViewIds.searchInput;
            ClearableEditText searchInput = ViewFinder.findView(rootView, id);
            if (searchInput == null) {
                break missingId;
            }

            id = ViewIds.hint;
            TextViewPlus hintText = ViewFinder.findView(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            // The cast comes after all lookups, so a root of another type fails with
            // ClassCastException instead of the missing-id message.
            TvMainToolbar toolbar = (TvMainToolbar) rootView;

            return new SearchToolbarBinding((TvMainToolbar) rootView, container, searchCard, searchInput, hintText, toolbar);
        }
        // id still holds the failed lookup here, for example searchInput when the container and
        // card exist but the input does not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
