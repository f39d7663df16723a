/*
 * Binds a web content layout: a FrameLayout root holding a TvSwipeRefreshLayout that in turn shows
 * a TvWebView. inflate creates the layout detached and attaches it on request, then hands the root
 * to bind. bind finds the refresh layout and then the web view by id, and throws a
 * NullPointerException naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torlatra.app.LayoutIds;
import com.torlatra.app.ViewIds;
import com.torlatra.app.ui.widgets.TvSwipeRefreshLayout;
import com.torlatra.app.ui.widgets.TvWebView;
import util.ViewFinder;

public final class WebViewBinding {
    @NonNull
    private final FrameLayout root;

    /**
     * Found as a child by id here, unlike the filter-sort bindings, where the refresh layout is
     * the root itself.
     */
    @NonNull
    public final TvSwipeRefreshLayout refreshLayout;

    @NonNull
    public final TvWebView webView;

    private WebViewBinding(@NonNull final FrameLayout root,
                           @NonNull final TvSwipeRefreshLayout refreshLayout,
                           @NonNull final TvWebView webView) {
        this.root = root;
        this.refreshLayout = refreshLayout;
        this.webView = webView;
    }

    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    /**
     * parent may be null only when attachToParent is false, since it is the target of addView
     * otherwise.
     */
    @NonNull
    public static WebViewBinding inflate(@NonNull final LayoutInflater inflater,
                                         @Nullable final ViewGroup parent,
                                         boolean attachToParent) {
        // Passing parent with attach false lets it supply layout parameters when it is non-null,
        // while the returned view stays the inflated root.
        final View root = inflater.inflate(LayoutIds.webContent, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Refresh layout first, then web view, so a layout missing both reports
     * ViewIds.webRefreshLayout.
     */
    @NonNull
    public static WebViewBinding bind(@NonNull final View rootView) {
        // A missing child view leaves the block with its id kept for the error below.
        int id;
        missingId: {
            id = ViewIds.webRefreshLayout;
            final TvSwipeRefreshLayout refreshLayout = ViewFinder.find(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = ViewIds.webView;
            final TvWebView webView = ViewFinder.find(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // The FrameLayout cast is checked last and throws ClassCastException for other root
            // types.
            return new WebViewBinding((FrameLayout) rootView, refreshLayout, webView);
        }
        // Converts the failing id, such as ViewIds.webView, into its resource name for the
        // exception message.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
