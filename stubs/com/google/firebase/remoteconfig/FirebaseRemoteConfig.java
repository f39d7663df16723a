// Stand-in for Firebase Remote Config (firebase-config), which no registry here serves: only the members this app calls.
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Config values by key. There is no config server: a fetch completes without new values, so every
 * value is the default set by {@link #setDefaultsAsync(int)} (false / 0 when there is none).
 */
public class FirebaseRemoteConfig {

    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    private final Map<String, String> defaults = new ConcurrentHashMap<>();

    private FirebaseRemoteConfig() {
    }

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    /** Takes the settings; with no server to fetch from, none of them matters. */
    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        // The settings, such as the minimum fetch interval, are dropped here; Firebase keeps them
        // for its fetches.
        return Tasks.forResult(null);
    }

    /**
     * Sets the defaults from an XML resource of the app's default FirebaseApp: a defaultsMap of
     * entry elements, each with a key and a value. The task fails when the resource cannot be read.
     */
    public Task<Void> setDefaultsAsync(int resourceId) {
        try {
            Context context = FirebaseApp.getInstance().getApplicationContext();
            Map<String, String> parsed = new HashMap<>();
            try (XmlResourceParser parser = context.getResources().getXml(resourceId)) {
                String element = null;
                String key = null;
                String value = null;
                for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                    if (event == XmlPullParser.START_TAG) {
                        element = parser.getName();
                        if ("entry".equals(element)) {
                            key = null;
                            value = null;
                        }
                    } else if (event == XmlPullParser.TEXT) {
                        if ("key".equals(element)) {
                            key = parser.getText();
                        } else if ("value".equals(element)) {
                            value = parser.getText();
                        }
                    } else if (event == XmlPullParser.END_TAG) {
                        if ("entry".equals(parser.getName()) && key != null && value != null) {
                            parsed.put(key.trim(), value);
                        }
                        element = null;
                    }
                }
            }
            defaults.clear();
            defaults.putAll(parsed);
            return Tasks.forResult(null);
        } catch (Exception e) {
            Log.w("FirebaseRemoteConfig", "Defaults not set from resource " + resourceId, e);
            return Tasks.forException(e);
        }
    }

    /** Fetches and activates: completes at once, with false (nothing new was activated). */
    public Task<Boolean> i() {
        // Completes at once with false and never contacts a server, where Firebase fetches over
        // the network and activates any new values.
        return Tasks.forResult(false);
    }

    /** The value as a boolean: true for "true" or "1" (any case), else false. */
    public boolean getBoolean(String key) {
        String value = defaults.get(key);
        if (value == null) {
            return false;
        }
        String trimmed = value.trim();
        // Only "true" and "1" count as true here; Firebase also takes values such as "yes", "on",
        // "t" and "y".
        return trimmed.equalsIgnoreCase("true") || trimmed.equals("1");
    }

    /** The value as a long, or 0 when there is none or it is not a number. */
    public long getLong(String key) {
        String value = defaults.get(key);
        if (value == null) {
            return 0L;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
