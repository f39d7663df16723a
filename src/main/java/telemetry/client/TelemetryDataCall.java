/*
 * Remote step of a log request: accept casts its arguments to the connected client and task
 * completer, sends the held record through the client's proxy, then completes the task with null.
 */
package telemetry.client;

import android.os.RemoteException;

import com.google.android.gms.common.internal.TelemetryData;

import connection.RemoteCall;

import tasks.TaskCompleter;

public final class TelemetryDataCall implements RemoteCall{
    public final TelemetryData data;
    public TelemetryDataCall(TelemetryData data) {
        this.data = data;
    }

    @Override
    public final void accept(Object service, Object tcs) throws RemoteException {
        TelemetryServiceClient client = (TelemetryServiceClient) service;
        TaskCompleter completer = (TaskCompleter) tcs;
        int version = TelemetryClient.TELEMETRY_VERSION;
        ( (TelemetryServiceProxy) client.H()).logTelemetry(data);
        // Reached only if logTelemetry returns without throwing, so a RemoteException leaves the
        // task unset here.
        completer.setResult(null);
    }
}
