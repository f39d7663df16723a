// Stand-in for the AppNexus/Xandr OpenSDK, which no registry here serves: only the members this app calls.
package com.appnexus.opensdk;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A view that shows an ad. No ad is ever loaded, so it has no creative (size 0, no response info). */
public abstract class AdView extends FrameLayout {

    protected AdView(Context context) {
        super(context);
    }

    protected AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected AdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Width of the loaded creative in dp. */
    public int getCreativeWidth() {
        // Always 0 in this stub, whereas the SDK gives the width of the creative it loaded.
        return 0;
    }

    /** Height of the loaded creative in dp. */
    public int getCreativeHeight() {
        return 0;
    }

    /** What the ad server said about the loaded ad (null: none loaded). */
    public ANAdResponseInfo getAdResponseInfo() {
        return null;
    }
}
