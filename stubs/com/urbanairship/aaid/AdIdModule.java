// Stand-in for the Urban Airship (Airship) SDK, which no registry here serves: only the members this app calls.
package com.urbanairship.aaid;

import android.content.Context;

import com.urbanairship.AirshipComponent;
import com.urbanairship.AirshipConfigOptions;
import com.urbanairship.PrivacyManager;
import com.urbanairship.analytics.Analytics;
import com.urbanairship.channel.AirshipChannel;

/** The advertising-id component: it sends nothing. */
public class AdIdModule extends AirshipComponent {

    public AdIdModule(Context context, AirshipConfigOptions configOptions, Analytics analytics,
                      PrivacyManager privacyManager, AirshipChannel airshipChannel) {
        super(context, null);
    }
}
