/*
 * Holds a user's privacy and streaming preferences. The three opt-out flags are nullable Integers
 * that Gson maps from snake_case JSON keys through @SerializedName, and the streaming flag is a
 * nullable Boolean. Parceling uses writeValue and readValue so that the Integers keep their null
 * state, while the streaming flag is carried as a plain int.
 */
package com.torlatra.app.api.v2.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class UserInfo extends BaseModel {

    public UserInfo() {
    }

    public Integer getOptOutCrashReporting() {
        return optOutCrashReporting;
    }

    public Integer getOptOutMarketing() {
        return optOutMarketing;
    }

    public Integer getOptOutTracking() {
        return optOutTracking;
    }

    public Boolean getUserDisabledStreaming() {
        return userDisabledStreaming;
    }

    public void setOptOutCrashReporting(Integer optOutCrashReporting) {
        this.optOutCrashReporting = optOutCrashReporting;
    }

    public void setOptOutMarketing(Integer optOutMarketing) {
        this.optOutMarketing = optOutMarketing;
    }

    public void setOptOutTracking(Integer optOutTracking) {
        this.optOutTracking = optOutTracking;
    }

    public void setUserDisabledStreaming(Boolean disabled) {
        this.userDisabledStreaming = disabled;
    }

    /**
     * Gson matches this field to the exact key string given here instead of the field name, so the
     * key must match the JSON spelling character for character.
     */
    @SerializedName("opt_out_crashrapporting")
    private Integer optOutCrashReporting;

    @SerializedName("opt_out_marketing")
    private Integer optOutMarketing;

    @SerializedName("opt_out_tracking")
    private Integer optOutTracking;

    private Boolean userDisabledStreaming;

    /**
     * Null opt-out values are kept as null; a null streaming flag is written as false.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue stores a type tag with each value, which lets a null Integer travel through
        // the Parcel and come back as null.
        dest.writeValue(this.optOutCrashReporting);
        dest.writeValue(this.optOutMarketing);
        dest.writeValue(this.optOutTracking);
        dest.writeInt(Boolean.TRUE.equals(this.userDisabledStreaming) ? 1 : 0);
    }

    protected UserInfo(Parcel in) {
        // readValue returns a boxed Integer or null, and the cast restores the field type; the
        // three reads follow the write order.
        this.optOutCrashReporting = (Integer) in.readValue(Integer.class.getClassLoader());
        this.optOutMarketing = (Integer) in.readValue(Integer.class.getClassLoader());
        this.optOutTracking = (Integer) in.readValue(Integer.class.getClassLoader());
        // After a round trip the flag is never null, because only a written 1 becomes true and
        // both null and false come back as false.
        this.userDisabledStreaming = in.readInt() == 1 ? true : false;
    }

    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel source) {
            return new UserInfo(source);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };
}
