/*
 * Holds the StickyHeaderListener contract, through which a sticky-header decoration asks the
 * adapter which decoration type each row has.
 */
package decoration;

import androidx.recyclerview.widget.RecyclerView;

/**
 * What a sticky-header decoration asks a sectioned list adapter about its items.
 */
public final class StickyHeaders {
    private StickyHeaders() {
    }

    public interface StickyHeaderListener {
        /** The kind of decoration drawn for the item at the position. */
        int getDecorationType(int position, RecyclerView parent);
    }
}
