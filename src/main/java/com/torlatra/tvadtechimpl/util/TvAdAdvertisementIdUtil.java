/*
 * Supplies the advertising id from a static cache that a background fetch fills. The first
 * getAdvertisementId call starts an AsyncTask and returns the still-empty value. The task asks
 * Google Play services for the id and falls back to getFallbackId when the services are missing or
 * return no info. It then stores the result on the main thread and clears the in-progress flag.
 */
package com.torlatra.tvadtechimpl.util;

import android.content.Context;
import android.os.AsyncTask;
import android.provider.Settings.Secure;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

public class TvAdAdvertisementIdUtil {
    private static String mAdvertisementId = "";
    /**
     * Set while a fetch runs, so repeated calls do not start parallel tasks.
     */
    private static boolean mFetchingAdvertismentId = false;

    static void setAdvertisementId(final String advertisementId) {
        mAdvertisementId = advertisementId;
    }

    static void setFetchingAdvertisementId(boolean fetchingAdvertisementId) {
        mFetchingAdvertismentId = fetchingAdvertisementId;
    }

    static String getFallbackId() {
        return getFallbackAdvertisementId();
    }

    private static void fetchAndSetAdvertisementId(final Context context) {
        mFetchingAdvertismentId = true;
        AsyncTask<Void, Void, String> task = new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                String id = "";
                try {
                    AdvertisingIdClient.Info info;
                    info = AdvertisingIdClient.getAdvertisingIdInfo(context);
                    if (info != null) {
                        id = info.getId();
                    } else {
                        id = getFallbackId();
                    }
                } catch (GooglePlayServicesNotAvailableException e) {
                    id = getFallbackId();
                } catch (IOException | GooglePlayServicesRepairableException e) {
                    e.printStackTrace();
                }
                return id;
            }

            @Override
            protected void onPostExecute(String id) {
                setAdvertisementId(id);
                setFetchingAdvertisementId(false);
            }
        };

        task.execute();
    }

    /**
     * Returns at once without waiting; callers get an empty string until a fetch has finished.
     */
    public static String getAdvertisementId(final Context context) {
        if (mAdvertisementId.isEmpty() && !mFetchingAdvertismentId) {
            fetchAndSetAdvertisementId(context);
        }
        return mAdvertisementId;
    }

    private static String getFallbackAdvertisementId() {
        return Secure.ANDROID_ID;
    }
}
