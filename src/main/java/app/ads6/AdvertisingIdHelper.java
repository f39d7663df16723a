/*
 * Caches the device advertising id in static state and fills it lazily: getAdvertisingId starts a
 * background AsyncTask fetch only when the cached value is empty and no fetch is running, then
 * returns whatever is cached at that moment. The task's onPostExecute stores the result and clears
 * the in-progress flag, so the first caller gets an empty string and later callers see the fetched
 * value.
 */
package app.ads6;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

public class AdvertisingIdHelper {
    /**
     * Stops a second fetch from starting while one is pending; it is set before the task is queued
     * and cleared only in onPostExecute.
     */
    private static boolean fetchInProgress = false;
    /**
     * Empty means not yet known; a failed fetch stores an empty result, which leaves it empty so
     * the next getAdvertisingId call tries again.
     */
    private static String advertisingId = "";

    static void setFetchInProgress(boolean inProgress) {
        AdvertisingIdHelper.fetchInProgress = inProgress;
    }

    static void setAdvertisingId(String id) {
        AdvertisingIdHelper.advertisingId = id;
    }

    // Used when Play Services gives no advertising id info or is not available.
    static String getFallbackAdvertisingId() {
        return getAndroidIdLabel();
    }

    private static String getAndroidIdLabel() {
        return "android_id";
    }

    private static void fetchAdvertisingId(final Context context) {
        setFetchInProgress(true);
        AsyncTask<Void, Void, String> task = new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... voids) {
                String advertisingId;
                try {
                    AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
                    if (adInfo != null) {
                        advertisingId = adInfo.getId();
                    } else {
                        advertisingId = getFallbackAdvertisingId();
                    }
                } catch (IOException | GooglePlayServicesRepairableException e) {
                    e.printStackTrace();
                    advertisingId = "";
                } catch (GooglePlayServicesNotAvailableException e) {
                    advertisingId = getFallbackAdvertisingId();
                }
                Log.d("####ADS#AAID", advertisingId);
                return advertisingId;
            }

            @Override
            protected void onPostExecute(String result) {
                setAdvertisingId(result);
                setFetchInProgress(false);
            }
        };
        task.execute();
    }

    public static String getAdvertisingId(final Context context) {
        if (advertisingId.isEmpty() && !fetchInProgress) {
            fetchAdvertisingId(context);
        }
        return advertisingId;
    }

}
