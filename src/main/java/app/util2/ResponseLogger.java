/*
 * Turns an OkHttp body into a log string. It gives the literal "null" when there is no body, the
 * full text from string(), or the IOException message when reading fails.
 */
package app.util2;

import java.io.IOException;

import okhttp3.ResponseBody;

/**
 * Turns a response body into text for the debug log. Reading the body consumes it, so this is
 * only for responses that are not read otherwise.
 */
public class ResponseLogger {

    public static String format(ResponseBody body) {
        if (body == null) {
            return "null";
        }
        try {
            return body.string();
        } catch (IOException e) {
            return "unreadable body: " + e.getMessage();
        }
    }
}
