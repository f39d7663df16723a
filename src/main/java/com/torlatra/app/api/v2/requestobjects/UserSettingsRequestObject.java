/*
 * Holds an access key and user settings for Gson to serialize into a request body.
 */
package com.torlatra.app.api.v2.requestobjects;

import com.google.gson.annotations.SerializedName;
import com.torlatra.app.api.v2.models.UserInfo;

public class UserSettingsRequestObject {
    private String accessKey;

    /**
     * Gson writes this field under the JSON key "settings" rather than its field name.
     */
    @SerializedName("settings")
    private UserInfo userInfo;

    /**
     * Both fields are set only here, and there are no setters, so the values are fixed after
     * construction.
     */
    public UserSettingsRequestObject(String accessKey, UserInfo userInfo) {
        this.accessKey = accessKey;
        this.userInfo = userInfo;
    }
}
