/*
 * Keeps the device's latest known location in a single process-wide object, using the fused
 * location provider. The first getInstance call builds the client from the application context,
 * asks once for the last known location and subscribes to periodic updates, passing one callback
 * object to both. Every result goes through the synchronized setLocation, and getLocation returns
 * a copy. Errors thrown while subscribing are swallowed, so the location simply stays null.
 */
package com.oblera.pulse.tracker.internal.gpservices;

import android.content.Context;
import android.location.Location;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.Priority;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.concurrent.TimeUnit;

/**
 * A singleton class used to retrieve location information from the device.
 */
public class GPLocationProvider {
    /**
     * Volatile so the double-checked locking in getInstance never publishes a half-built instance
     * to another thread.
     */
    private static volatile GPLocationProvider instance = null;

    /**
     * Guarded by this object's monitor; it is null until a callback delivers a location and goes
     * back to null when a callback carries none.
     */
    private Location location;
    private final FusedLocationProviderClient fusedLocationClient;
    private final LocationRequest locationRequest;
    private final GPLocationProvider.InternalCallbacks internalCallbacks;

    private GPLocationProvider(FusedLocationProviderClient fusedLocationClient) {
        this.fusedLocationClient = fusedLocationClient;
        // Asks for an update about every 60 seconds at balanced power accuracy; the 30-second
        // minimum lets updates arrive sooner when other requests produce them.
        LocationRequest.Builder builder = new LocationRequest.Builder(
                Priority.PRIORITY_BALANCED_POWER_ACCURACY,
                TimeUnit.SECONDS.toMillis(60));
        builder.setMinUpdateIntervalMillis(TimeUnit.SECONDS.toMillis(30));
        this.locationRequest = builder.build();
        this.internalCallbacks = new InternalCallbacks();
    }

    public static GPLocationProvider getInstance(Context context) {
        if (instance == null) {
            synchronized (GPLocationProvider.class) {
                if (instance == null) {
                    // The application context is used so the singleton does not keep a
                    // shorter-lived context alive.
                    FusedLocationProviderClient fusedLocationClient = LocationServices.getFusedLocationProviderClient(context.getApplicationContext());
                    GPLocationProvider provider = new GPLocationProvider(fusedLocationClient);
                    // Initialized before being assigned to instance, so no thread sees a provider
                    // that has not subscribed yet.
                    provider.initialize();
                    instance = provider;
                }
            }
        }
        return instance;
    }

    private void initialize() {
        try {
            fusedLocationClient.getLastLocation()
                    .addOnSuccessListener(internalCallbacks);
            fusedLocationClient.requestLocationUpdates(locationRequest, internalCallbacks, null);
        } catch (Error | Exception e) {
            // could not get location
        }
    }

    /**
     * @return The latest {@link Location} update. May return null if there is no available location.
     */
    public synchronized Location getLocation() {
        // Returns a copy so callers cannot change the stored location.
        return this.location != null ? new Location(this.location) : null;
    }

    synchronized void setLocation(Location location) {
        this.location = location;
    }

    private class InternalCallbacks extends LocationCallback
            implements OnSuccessListener<Location> {

        @Override
        public void onLocationResult(LocationResult result) {
            // A null result, or one without a last location, stores null and clears the previous
            // value.
            Location location = result != null ? result.getLastLocation() : null;
            setLocation(location);
        }

        @Override
        public void onSuccess(Location location) {
            // The last-location request can succeed with null when the device has no known
            // location; that also stores null.
            setLocation(location);
        }
    }
}
