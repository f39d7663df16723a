// Stand-in for the AppNexus/Xandr OpenSDK, which no registry here serves: only the members this app calls.
package com.appnexus.opensdk;

/** Why an ad request failed: a code and a message. */
public class ResultCode {

    /** No ad came for the request. */
    public static final int UNABLE_TO_FILL = 2;

    private final int code;
    private final String message;

    private ResultCode(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public static ResultCode getNewInstance(int code, String message) {
        return new ResultCode(code, message);
    }

    @Override
    public String toString() {
        return "ResultCode{code=" + code + ", message=" + message + "}";
    }
}
