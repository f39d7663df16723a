/*
 * Writes a single info line through Logger, tagged with the source, in the form "click out: stream
 * <streamUrl>, url <clickUrl>".
 */
package utils;

import android.content.Context;

import app.util2.Logger;

/**
 * Records a click-out in the app's log: the source that sent the user out, and the stream and
 * page urls it opened.
 */
public class EventLogger {

    public EventLogger(Context context) {
    }

    public void log(String source, String streamUrl, String clickUrl) {
        Logger.logInfo(source, "click out: stream " + streamUrl + ", url " + clickUrl);
    }
}
