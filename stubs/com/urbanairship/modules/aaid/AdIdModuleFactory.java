// Stand-in for the Urban Airship (Airship) SDK, which no registry here serves: only the members this app calls.
package com.urbanairship.modules.aaid;

import android.content.Context;

import com.urbanairship.AirshipConfigOptions;
import com.urbanairship.PrivacyManager;
import com.urbanairship.analytics.Analytics;
import com.urbanairship.channel.AirshipChannel;
import com.urbanairship.modules.Module;

/** Builds the advertising-id module. The stand-in loads no modules, so nothing calls it. */
public interface AdIdModuleFactory {
    Module build(Context context, AirshipConfigOptions configOptions, Analytics analytics,
                 PrivacyManager privacyManager, AirshipChannel airshipChannel);

    String getAirshipVersion();

    String getPackageVersion();
}
