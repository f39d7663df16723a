/*
 * Gives four colour resource ids short field names, each holding the matching
 * com.torlatra.app.R.color id; the private constructor leaves the class usable only through its
 * static fields.
 */
package res;

import com.torlatra.app.R;

/**
 * The colour resource ids that the code names through ColorIds; each is the entry that aapt
 * generates from src/main/res.
 */
public final class ColorIds {
    public static final int componentTint = R.color.component_tint;
    public static final int searchHighlightBackground = R.color.search_highlight_background;
    public static final int searchHighlightText = R.color.search_highlight_text;
    public static final int selectedSearchHighlightBackground = R.color.selected_search_highlight_background;

    private ColorIds() {
    }
}
