/*
 * Adds a list layout into an existing parent and binds the parent as root, finding the
 * RecyclerView inside it by id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torlatra.app.LayoutIds;
import com.torlatra.app.ViewIds;

import util.ViewFinder;

public final class RecyclerOnlyBinding {
    private final View root;

    public final RecyclerView recyclerView;

    private RecyclerOnlyBinding(View root, RecyclerView recyclerView) {
        this.root = root;
        this.recyclerView = recyclerView;
    }

    public static RecyclerOnlyBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the new views to parent, which is why parent, not the
        // inflated layout, is handed to bind.
        inflater.inflate(LayoutIds.recyclerOnly, parent);
        return bind(parent);
    }

    public static RecyclerOnlyBinding bind(View rootView) {
        int id = ViewIds.recyclerView;
        RecyclerView recyclerView = ViewFinder.findView(rootView, id);
        // A single required view needs no labelled block; a missing one is reported at once by
        // resource name.
        if (recyclerView == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new RecyclerOnlyBinding(rootView, recyclerView);
    }
}
