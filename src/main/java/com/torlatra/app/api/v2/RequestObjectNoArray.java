/*
 * Request base whose outcome is a single boolean success flag, false by default.
 */
package com.torlatra.app.api.v2;

public abstract class RequestObjectNoArray extends BaseRequestObject<Boolean> {

    private boolean results;

    public boolean isResultSuccess() {
        return results;
    }

}
