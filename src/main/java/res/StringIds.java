/*
 * Two string ids from com.torlatra.app.R.string, kept in static fields of a class that can't be
 * instantiated.
 */
package res;

import com.torlatra.app.R;

/**
 * The string resource ids that the code names through StringIds; each is the entry that aapt
 * generates from src/main/res.
 */
public final class StringIds {
    public static final int filter_more_n_count = R.string.filter_more_n_count;
    public static final int noSearchResults = R.string.no_search_results;

    private StringIds() {
    }
}
