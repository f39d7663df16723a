package telemetry.client;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import clientapi.ClientSettings;
import clientapi.TelemetryOptions;

import com.google.android.gms.common.Feature;

import connection.ConnectionCallbacks;
import connection.ConnectionFailedListener;

import features.TelemetryFeatures;

public final class TelemetryServiceClient extends com.google.android.gms.common.internal.c_2 {

    private final TelemetryOptions clientOptions;

    public TelemetryServiceClient(
            Context context, Looper looper, ClientSettings clientSettings,
            TelemetryOptions options, ConnectionCallbacks connectionCallbacks,
            ConnectionFailedListener connectionFailedListener) {
        super(context, looper, 270, clientSettings, connectionCallbacks, connectionFailedListener);
        this.clientOptions = options;
    }

    @Override
    protected final Bundle E() {
        // Converts the stored options anew on each call; clientOptions must be non-null.
        return this.clientOptions.toBundle();
    }

    @Override
    protected final String I() {
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @Override
    protected final String J() {
        return "com.google.android.gms.common.telemetry.service.START";
    }

    @Override
    protected final boolean M() {
        return true;
    }

    @Override
    public final int p() {
        return 203400000;
    }

    @Override
    public final Feature[] z() {
        return TelemetryFeatures.ALL_FEATURES;
    }

    @Override
    protected final IInterface w(IBinder iBinder) {
        // A null binder gives a null interface instead of a proxy.
        if (iBinder == null) {
            return null;
        } else {
            // A binder in this process may already hold a TelemetryServiceProxy, which is then
            // used as is; otherwise a new proxy wraps the binder.
            IInterface localInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
            return (TelemetryServiceProxy) ((localInterface instanceof TelemetryServiceProxy) ? localInterface : new TelemetryServiceProxy(iBinder));
        }
    }
}
