/*
 * Wraps a banner ad view that forms the whole layout; inflate builds it and bind null-checks and
 * casts it, so root and adView are one object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.appnexus.opensdk.BannerAdView;
import com.torlatra.app.LayoutIds;

public final class BannerAdBinding {
    private final BannerAdView root;

    public final BannerAdView adView;

    private BannerAdBinding(BannerAdView root, BannerAdView adView) {
        this.root = root;
        this.adView = adView;
    }

    public static BannerAdBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // False defers attaching, so parent only supplies layout parameters; a true flag with a
        // null parent fails at addView.
        View root = inflater.inflate(LayoutIds.bannerAd, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BannerAdBinding bind(View rootView) {
        // Checked explicitly because casting null succeeds in Java and would yield a binding of
        // nulls.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        BannerAdView adView = (BannerAdView) rootView;

        return new BannerAdBinding((BannerAdView) rootView, adView);
    }
}
