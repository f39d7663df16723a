package host;

import com.torlatra.tvadtechimpl.adapters.TvAdFragment;

/**
 * The activity that hosts details pages: it hands its ad manager to the pages' ads.
 */
public interface DetailsHost extends TvAdFragment.AdManagerProvider {
}
