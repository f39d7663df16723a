/*
 * Represents one push notification setting with an ident, name, description and checked flag, and
 * can travel through an Android Parcel. Fields are set only by constructors, and
 * withNewCheckedSetting returns a new object instead of changing this one. equals compares all
 * four fields while hashCode uses only the ident.
 */
package com.torlatra.app.api.v2.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Immutable object used to represent one push notification setting.
 */
public class PushSetting implements Parcelable {
    private String ident;
    private String name;
    private String description;
    private boolean isChecked;

    public PushSetting(String ident, String name, String description) {
        this.ident = ident;
        this.name = name;
        this.description = description;
    }

    public PushSetting(String ident, String name, String description, boolean isChecked) {
        this.ident = ident;
        this.name = name;
        this.description = description;
        this.isChecked = isChecked;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public String getDescription() {
        return description;
    }

    public String getIdent() {
        return ident;
    }

    public String getName() {
        return name;
    }

    public PushSetting withNewCheckedSetting(boolean isChecked) {
        PushSetting newPushSetting = new PushSetting(ident, name, description, isChecked);
        return newPushSetting;
    }

    /**
     * A null ident on the other object, or a null name or description reached after the earlier
     * fields match, throws NullPointerException instead of returning false.
     */
    public boolean equals(Object object) {
        if (object != null && object instanceof PushSetting) {
            PushSetting pushSetting = (PushSetting) object;
            if (pushSetting.getIdent().equals(ident) && pushSetting.getName().equals(name) && pushSetting.getDescription().equals(description) && pushSetting.isChecked() == isChecked) {
                return true;
            }
        }
        return false;
    }

    /**
     * Hashing only the ident stays consistent with equals, since equal settings always share an
     * ident; a null ident throws here.
     */
    public int hashCode() {
        return ident.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.ident);
        dest.writeString(this.name);
        dest.writeString(this.description);
        // The flag is written as int 1 or 0; the Parcel constructor treats only 1 as true.
        dest.writeInt(this.isChecked ? 1 : 0);
    }

    /**
     * Reads in the write order: ident, name, description, flag.
     */
    public PushSetting(Parcel in) {
        this.ident = in.readString();
        this.name = in.readString();
        this.description = in.readString();
        this.isChecked = in.readInt() == 1;
    }

    public static final Creator<PushSetting> CREATOR = new Creator<PushSetting>() {
        @Override
        public PushSetting createFromParcel(Parcel in) {
            return new PushSetting(in);
        }

        @Override
        public PushSetting[] newArray(int size) {
            return new PushSetting[size];
        }
    };
}
