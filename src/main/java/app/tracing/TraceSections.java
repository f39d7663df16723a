package app.tracing;

import android.os.Trace;

/** Calls to {@link android.os.Trace#beginSection(String)} and {@link android.os.Trace#endSection()} */
public final class TraceSections {

    /**
     * Closes the most recently begun section on the calling thread.
     */
    public static void endTrace() {
        Trace.endSection();
    }

    /**
     * Sections nest, so each call needs a matching endTrace on the same thread.
     */
    public static void beginTrace(String msg) {
        Trace.beginSection(msg);
    }

}
