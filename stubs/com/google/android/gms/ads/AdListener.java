// Stand-in for Google Mobile Ads (play-services-ads), which no registry here serves: only the members this app calls.
package com.google.android.gms.ads;

/** Told what became of an ad request; the stand-in only ever calls {@link #onAdFailedToLoad}. */
public abstract class AdListener {

    public void onAdClicked() {
    }

    /** The ad was closed. */
    public void r() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    /** An impression was recorded. */
    public void j() {
    }

    /** An ad was loaded. */
    public void p() {
    }
}
