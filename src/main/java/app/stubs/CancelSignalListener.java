/*
 * Cancellation listener that ignores its constructor argument and, on cancel, calls
 * CancellationHandler.handleCancel with null.
 */
package app.stubs;

import android.os.CancellationSignal;

public final class CancelSignalListener implements CancellationSignal.OnCancelListener {

    public CancelSignalListener(StandingsHeadersMapper viewModel) {
        // intentionally do nothing
    }

    @Override
    public final void onCancel() {
        CancellationHandler.handleCancel(null);
    }
}
