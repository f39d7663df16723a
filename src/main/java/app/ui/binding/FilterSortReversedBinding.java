/*
 * Gives typed access to the views of the filter-sort layout variant that lists the widget first,
 * with a TvSwipeRefreshLayout as root. inflate builds that layout and passes the root to bind.
 * bind resolves the widget, recycler, header, settings, panel and content frame by id, building
 * nested bindings for the last four. It constructs the instance only after all six are found.
 * Otherwise it throws a NullPointerException naming the first id that came back null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.torlatra.app.LayoutIds;
import com.torlatra.app.ViewIds;
import com.torlatra.app.ui.widgets.FilterSortWidget;
import com.torlatra.app.ui.widgets.TvRecyclerView;
import com.torlatra.app.ui.widgets.TvSwipeRefreshLayout;
import util.ViewFinder;

/**
 * View binding for the filter-sort list layout with the widget placed first.
 */
public final class FilterSortReversedBinding {
    /**
     * Same object as refreshLayout, exposed through getRoot.
     */
    @NonNull
    private final TvSwipeRefreshLayout root;

    @NonNull
    public final FilterSortWidget filterSortWidget;

    @NonNull
    public final TvRecyclerView recyclerView;

    @NonNull
    public final ItemActionsBinding header;

    @NonNull
    public final ButtonGuidelineBinding settings;

    /**
     * Unlike the non-reversed list layout, the panel child is bound as an AutofitButtonRowBinding
     * even though it has the same ViewIds.panel id.
     */
    @NonNull
    public final AutofitButtonRowBinding itemPanel;

    @NonNull
    public final SingleLinearLayoutBinding contentFrame;

    /**
     * The root view itself, cast and not looked up.
     */
    @NonNull
    public final TvSwipeRefreshLayout refreshLayout;

    private FilterSortReversedBinding(@NonNull final TvSwipeRefreshLayout root,
                                      @NonNull final FilterSortWidget filterSortWidget,
                                      @NonNull final TvRecyclerView recyclerView,
                                      @NonNull final ItemActionsBinding header,
                                      @NonNull final ButtonGuidelineBinding settings,
                                      @NonNull final AutofitButtonRowBinding itemPanel,
                                      @NonNull final SingleLinearLayoutBinding contentFrame,
                                      @NonNull final TvSwipeRefreshLayout refreshLayout) {
        this.root = root;
        this.filterSortWidget = filterSortWidget;
        this.recyclerView = recyclerView;
        this.header = header;
        this.settings = settings;
        this.itemPanel = itemPanel;
        this.contentFrame = contentFrame;
        this.refreshLayout = refreshLayout;
    }

    @NonNull
    public TvSwipeRefreshLayout getRoot() {
        return root;
    }

    /**
     * parent is used both for layout parameters during the detached inflate and, when
     * attachToParent is true, as the view that receives the root.
     */
    @NonNull
    public static FilterSortReversedBinding inflate(@NonNull final LayoutInflater inflater,
                                                    @NonNull final ViewGroup parent,
                                                    boolean attachToParent) {
        // Inflating with attach false and adding by hand keeps the returned view the inflated
        // root, which is what bind expects.
        final View root = inflater.inflate(LayoutIds.filterSortReversedList, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The widget is checked before the recycler here, and the recycler uses its own id for this
     * layout. A layout lacking both therefore reports the widget's id.
     */
    @NonNull
    public static FilterSortReversedBinding bind(@NonNull final View rootView) {
        // A missing child view leaves the block with its id kept for the error below.
        int id;
        missingId: {
            id = ViewIds.filterSortWidget;
            final FilterSortWidget filterSortWidget = ViewFinder.find(rootView, id);
            if (filterSortWidget == null) {
                break missingId;
            }

            id = ViewIds.filterSortReversedRecyclerView;
            final TvRecyclerView recyclerView = ViewFinder.find(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = ViewIds.header;
            final View header = ViewFinder.find(rootView, id);
            if (header == null) {
                break missingId;
            }
            // A missing view inside the header throws from ItemActionsBinding.bind with the
            // header's inner id, so settings is not checked in that case.
            final ItemActionsBinding bindingHeader = ItemActionsBinding.bind(header);

            id = ViewIds.settings;
            final View settings = ViewFinder.find(rootView, id);
            if (settings == null) {
                break missingId;
            }
            final ButtonGuidelineBinding bindingSettings = ButtonGuidelineBinding.bind(settings);

            id = ViewIds.panel;
            final View itemPanel = ViewFinder.find(rootView, id);
            if (itemPanel == null) {
                break missingId;
            }
            // AutofitButtonRowBinding.bind applies its own rules to the panel child, and those
            // rules are defined in that class.
            final AutofitButtonRowBinding bindingItemPanel = AutofitButtonRowBinding.bind(itemPanel);

            id = ViewIds.contentFrame;
            final View contentFrame = ViewFinder.find(rootView, id);
            if (contentFrame == null) {
                break missingId;
            }
            final SingleLinearLayoutBinding bindingContentFrame = SingleLinearLayoutBinding.bind(contentFrame);

            // ClassCastException arises here if the root has another type, after all child lookups
            // have passed.
            final TvSwipeRefreshLayout refreshLayout = (TvSwipeRefreshLayout) rootView;

            return new FilterSortReversedBinding((TvSwipeRefreshLayout) rootView, filterSortWidget, recyclerView,
                    bindingHeader, bindingSettings, bindingItemPanel, bindingContentFrame, refreshLayout);
        }
        // The id holds the last value assigned before the break, so the message names the child
        // that failed. For example, if settings is absent, the message ends with the resource name
        // of ViewIds.settings.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
