/*
 * Base for logging payloads, carrying a device list and converting itself to a generic map through
 * a JSON round trip.
 */
package com.torlatra.app.api.v2.models;

import com.google.gson.Gson;
import com.torlatra.app.DeviceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class BaseLogging {

    public static final String CONST_LOGG_ANDROID = "android";
    public static final String CONST_LOGG_TABLET = "tablet";
    public static final String CONST_LOGG_PHONE = "phone";

    /**
     * Filled per instance: android first, then tablet or phone from DeviceUtils.isTabletOrPhone().
     */
    private List<String> device = new ArrayList<String>() {
        private static final long serialVersionUID = 7044782992601954619L;

        {
            add(CONST_LOGG_ANDROID);
            add(DeviceUtils.isTabletOrPhone() ? CONST_LOGG_TABLET : CONST_LOGG_PHONE);
        }
    };

    public List<String> getDevice() {
        return device;
    }

    public Map<String, Object> toMap() {
        Gson gson = new Gson();
        // Gson's untyped parsing returns numbers as Double and nested objects as maps.
        return gson.fromJson(gson.toJson(this), new HashMap().getClass());
    }

}
