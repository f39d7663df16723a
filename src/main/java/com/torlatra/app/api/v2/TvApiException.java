package com.torlatra.app.api.v2;

import app.util2.Logger;

import com.torlatra.app.TvLogger;

import java.io.IOException;

import okhttp3.Response;

/**
 * API error carrying an {@link ErrorReason} and an HTTP status code.
 */
public class TvApiException extends IOException {

    public static final String TAG_REQUESTS = "TvApiException";

    private ErrorReason mErrorReason = ErrorReason.GENERAL;
    private int mStatusCode;

    /**
     * Constructs a new {@code TvApiException} with the given cause.
     * <p>
     * This collects the current log entries, which might help in finding out why
     * this error occured
     *
     * @param cause the cause of this exception or {@code null} if no cause is available.
     */
    public TvApiException(Throwable cause) {
        super(cause);
        collectRequestLogs();
    }

    private void collectRequestLogs() {
        // The lock is held for the whole loop, so code locking the same entries object waits until
        // logging finishes.
        synchronized (TvLogger.getEntries()) {
            for (TvLogger.LogEntry entry : TvLogger.getEntries()) {
                Logger.logInfo(TAG_REQUESTS, entry.getTag());
                Logger.logInfo(TAG_REQUESTS, entry.getMessage());
            }
        }
    }

    public TvApiException(Response response) {
        super(response.message());
        mStatusCode = response.code();
        // A 401 becomes NOT_AUTHENTICATED; any other code keeps the GENERAL default.
        parseStatusCode(mStatusCode);
        collectRequestLogs();

    }

    public TvApiException(ErrorReason reason) {
        // Status 0 keeps the given reason unchanged.
        this(reason, 0);
    }

    // Constructs a TvApiException with status code from the apis http response.
    public TvApiException(ErrorReason errorReason, int statusCode) {
        mErrorReason = errorReason;
        mStatusCode = statusCode;
        // A 401 overrides the given reason, and a null reason becomes GENERAL.
        parseStatusCode(statusCode);
        collectRequestLogs();
    }

    private void parseStatusCode(int statusCode) {
        if (statusCode == 401) {
            mErrorReason = ErrorReason.NOT_AUTHENTICATED;
        }
        // keep a reason that was given explicitly
        else if (mErrorReason == null) {
            mErrorReason = ErrorReason.GENERAL;
        }
    }

    public TvApiException() {
        this(ErrorReason.GENERAL);
    }

    public ErrorReason getErrorReason() {
        // Never returns null; it falls back to GENERAL.
        if (mErrorReason != null) {
            return mErrorReason;
        }
        return ErrorReason.GENERAL;
    }
}
