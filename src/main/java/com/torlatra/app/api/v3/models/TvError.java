/*
 * Error message, numeric code and per-key lists of detail messages, all held in public fields.
 */
package com.torlatra.app.api.v3.models;

import java.util.List;
import java.util.Map;

public class TvError {
    public String errorMessage;
    public int errorCode;
    public Map<String, List<String>> errorDetails;
}
