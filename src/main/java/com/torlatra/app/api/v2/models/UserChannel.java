/*
 * Parcelable link between a user and a channel, with a record id, the user id string and the
 * channel id. The object is filled through setters or rebuilt from a Parcel in the order that
 * writeToParcel uses.
 */
package com.torlatra.app.api.v2.models;

import android.os.Parcel;
import android.os.Parcelable;

public class UserChannel extends BaseModel {

    public UserChannel() {
    }

    public int getChannelId() {
        return channelId;
    }

    public int getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    private int channelId;

    private int id;

    private String userId;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is id, userId, channelId; the two ints sit around the string, so a change here
        // needs the same change in UserChannel(Parcel).
        dest.writeInt(this.id);
        dest.writeString(this.userId);
        dest.writeInt(this.channelId);
    }

    protected UserChannel(Parcel in) {
        this.id = in.readInt();
        this.userId = in.readString();
        this.channelId = in.readInt();
    }

    public static final Creator<UserChannel> CREATOR = new Creator<UserChannel>() {
        @Override
        public UserChannel createFromParcel(Parcel source) {
            return new UserChannel(source);
        }

        @Override
        public UserChannel[] newArray(int size) {
            return new UserChannel[size];
        }
    };
}
