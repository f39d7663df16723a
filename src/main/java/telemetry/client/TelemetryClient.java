/*
 * Logs telemetry records over a service connection. log puts the telemetry feature and a
 * TelemetryDataCall wrapping the record into a request builder, then returns the Task that the
 * inherited e gives for the built request. The static API object is created once when the class
 * loads. It joins the name ClientTelemetry.API with TelemetryClientFactory, which creates the
 * TelemetryServiceClient that the call is later run against.
 */
package telemetry.client;

import android.content.Context;

import clientapi.TelemetryLogger;
import clientapi.TelemetryOptions;

import com.google.android.gms.common.internal.TelemetryData;

import features.TelemetryFeatures;

import tasks.Task;

public final class TelemetryClient extends com.google.android.gms.common.api.b_2 implements TelemetryLogger {
    public static final int TELEMETRY_VERSION = 0;
    private static final com.google.android.gms.common.api.a_2.g_2 CLIENT_KEY = new com.google.android.gms.common.api.a_2.g_2();
    private static final com.google.android.gms.common.api.a_2.a_3 CLIENT_FACTORY = new TelemetryClientFactory();
    private static final com.google.android.gms.common.api.a_2 TELEMETRY_API =
            new com.google.android.gms.common.api.a_2("ClientTelemetry.API", CLIENT_FACTORY, CLIENT_KEY);

    public TelemetryClient(Context context, TelemetryOptions options) {
        super(context, TELEMETRY_API, options, com.google.android.gms.common.api.b_2.a_2.c);
    }

    /**
     * Log Telemetry record based on TelemetryData provided.
     */
    @Override
    public final Task<Void> log(TelemetryData data) {
        com.google.android.gms.common.api.internal.h_2.a_2 builder = com.google.android.gms.common.api.internal.h_2.a();
        builder.d(TelemetryFeatures.TELEMETRY);
        builder.c(false);
        builder.b(new TelemetryDataCall(data));
        return e(builder.a());
    }
}
