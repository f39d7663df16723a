package com.urbanairship.aaid;

import android.content.Context;

import com.urbanairship.g_2;
import com.urbanairship.h_2;
import com.urbanairship.modules.Module;
import com.urbanairship.modules.aaid.AdIdModuleFactory;

import kd.a_2;

/**
 * Factory class for the Advertising Identifier module.
 */
public class AdIdModuleFactoryImpl implements AdIdModuleFactory {

    /**
     * {@inheritDoc}
     */
    @Override
    public Module build(Context context,
                        g_2 configOptions,
                        a_2 analytics,
                        h_2 typeCheckerHelpers,
                        dd.a_2 airshipChannel) {

        // The module wraps one component built from the given dependencies.
        bd.a_2 module = new bd.a_2(context,
                configOptions,
                analytics,
                typeCheckerHelpers,
                airshipChannel);

        // The 0 is passed through unchanged with the single component.
        return Module.singleComponent(module, 0);
    }

    @Override
    public String getAirshipVersion() {
        return "17.0.0";
    }

    @Override
    public String getPackageVersion() {
        // Package id string ending in the same version that getAirshipVersion returns; keep both
        // in step.
        return "!SDK-VERSION-STRING!:com.urbanairship.android:urbanairship-ads-identifier:17.0.0";
    }
}
