/*
 * Lists the API error kinds, each pairing a reason string with a string id for the text shown to
 * the user. Every reason except GENERAL's literal "error" is resolved through
 * App.getFormattedString once, when the enum is first initialised. The display text is resolved
 * again on each getText or toString call.
 */
package com.torlatra.app.api.v2;

import com.torlatra.app.App;
import com.torlatra.app.StringIds;

public enum ErrorReason {
    /**
     * Some constants share a text id: NOT_AUTHENTICATED and NO_ACCESSKEY both show
     * TEXT_NOT_AUTHENTICATED, and three constants use TEXT_GENERIC_ERROR.
     */
    GENERAL("error", StringIds.TEXT_GENERIC_ERROR),
    NOT_AUTHENTICATED(App.getFormattedString(StringIds.REASON_NOT_AUTHENTICATED), StringIds.TEXT_NOT_AUTHENTICATED),
    NO_ACCESSKEY(App.getFormattedString(StringIds.REASON_NO_ACCESS_KEY), StringIds.TEXT_NOT_AUTHENTICATED),
    LOGIN_FAILED(App.getFormattedString(StringIds.REASON_LOGIN_FAILED), StringIds.TEXT_LOGIN_FAILED),
    REQUEST_PASSWORD_EMAIL_NOT_FOUND(App.getFormattedString(StringIds.REASON_PASSWORD_EMAIL_NOT_FOUND), StringIds.TEXT_PASSWORD_EMAIL_NOT_FOUND),
    REQUEST_PASSWORD_FAILED(App.getFormattedString(StringIds.REASON_PASSWORD_FAILED), StringIds.TEXT_GENERIC_ERROR),
    REGISTER_FORMAT(App.getFormattedString(StringIds.REASON_REGISTER_FORMAT), StringIds.TEXT_REGISTER_FORMAT),
    REGISTER_ACCOUNT_EXIST(App.getFormattedString(StringIds.REASON_REGISTER_ACCOUNT_EXIST), StringIds.TEXT_REGISTER_ACCOUNT_EXIST),
    STATUS_FAIL(App.getFormattedString(StringIds.REASON_STATUS_FAIL), StringIds.TEXT_GENERIC_ERROR);


    private final String mReason;
    private final int mTextId;


    ErrorReason(String reason, int textId) {
        mReason = reason;
        mTextId = textId;
    }

    public String getReason() {
        return mReason;
    }

    public int getResId() {
        return mTextId;
    }

    public String getText() {
        return App.getFormattedString(mTextId);
    }

    /**
     * Returns the display text, not the constant name, so string concatenation shows the message.
     * Use name() when the identifier is needed.
     */
    @Override
    public String toString() {
        return App.getFormattedString(mTextId);
    }
}
