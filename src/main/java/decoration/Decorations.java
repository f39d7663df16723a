/*
 * Groups the SpacingProvider contract, through which an item decoration asks the adapter how much
 * space goes above a row and whether a section header comes right after it.
 */
package decoration;

import androidx.recyclerview.widget.RecyclerView;

/**
 * What an item decoration asks a sectioned list adapter about the spacing around its items.
 */
public final class Decorations {
    private Decorations() {
    }

    public interface SpacingProvider {
        /** The spacing above the item at the position. */
        int getItemSpacing(int position, RecyclerView parent);

        /** Whether a section header follows the item at the position. */
        boolean isNextItemHeader(int position, RecyclerView parent);
    }
}
