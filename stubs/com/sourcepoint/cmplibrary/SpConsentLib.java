// Stand-in for the Sourcepoint consent library (cmplibrary), which no registry here serves: only the members this app calls.
package com.sourcepoint.cmplibrary;

import android.view.View;

import com.sourcepoint.cmplibrary.exception.CampaignType;
import com.sourcepoint.cmplibrary.model.PMTab;

/** The consent library as the app drives it. */
public interface SpConsentLib {
    /** Loads the consent message for the user, if one is due. */
    void loadMessage();

    /** Opens the privacy manager. */
    void loadPrivacyManager(String pmId, PMTab pmTab, CampaignType campaignType, boolean useGroupPmIfAvailable);

    /** Shows the message view handed to {@link SpClient#onUIReady}. */
    void showView(View view);

    /** Removes the message view handed to {@link SpClient#onUIFinished}. */
    void removeView(View view);

    /** Releases the library. */
    void dispose();
}
