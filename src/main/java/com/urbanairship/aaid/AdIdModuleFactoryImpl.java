/*
 * Builds the advertising-identifier module from the Airship runtime objects it is given and wraps
 * it as a single-component Module. It also reports fixed version strings for the module.
 */
package com.urbanairship.aaid;

import android.content.Context;

import com.urbanairship.AirshipConfigOptions;
import com.urbanairship.PrivacyManager;
import com.urbanairship.analytics.Analytics;
import com.urbanairship.channel.AirshipChannel;
import com.urbanairship.modules.Module;
import com.urbanairship.modules.aaid.AdIdModuleFactory;

/**
 * Factory class for the Advertising Identifier module.
 */
public class AdIdModuleFactoryImpl implements AdIdModuleFactory {

    /**
     * {@inheritDoc}
     */
    @Override
    public Module build(Context context,
                        AirshipConfigOptions configOptions,
                        Analytics analytics,
                        PrivacyManager typeCheckerHelpers,
                        AirshipChannel airshipChannel) {

        // The PrivacyManager arrives under the parameter name typeCheckerHelpers, and all five
        // arguments are passed to AdIdModule unchanged.
        AdIdModule module = new AdIdModule(context,
                configOptions,
                analytics,
                typeCheckerHelpers,
                airshipChannel);

        return Module.singleComponent(module, 0);
    }

    @Override
    public String getAirshipVersion() {
        // Same version number as the one that ends the getPackageVersion string.
        return "17.0.0";
    }

    @Override
    public String getPackageVersion() {
        // Colon-separated string whose last three fields are the group, the artifact name and the
        // version.
        return "!SDK-VERSION-STRING!:com.urbanairship.android:urbanairship-ads-identifier:17.0.0";
    }
}
