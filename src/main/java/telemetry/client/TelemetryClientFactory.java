/*
 * Creates the connection client for the telemetry API. d casts the untyped options to
 * TelemetryOptions, so an object of any other type throws ClassCastException. It then passes them,
 * with the context, looper, settings and callbacks, to a new TelemetryServiceClient.
 */
package telemetry.client;

import android.content.Context;
import android.os.Looper;

import clientapi.ClientSettings;
import clientapi.TelemetryOptions;

import connection.ConnectionCallbacks;
import connection.ConnectionFailedListener;

final class TelemetryClientFactory extends com.google.android.gms.common.api.a_2.a_3 {

    @Override
    public final com.google.android.gms.common.api.a_2.f_2 d(
            Context context, Looper looper,
            ClientSettings clientSettings, Object options,
            ConnectionCallbacks connectionCallbacks, ConnectionFailedListener connectionFailedListener
    ) {
        TelemetryOptions telemetryOptions = (TelemetryOptions) options;
        return new TelemetryServiceClient(context, looper, clientSettings, telemetryOptions, connectionCallbacks, connectionFailedListener);
    }

}
