/*
 * Result of a user login: the access key, provider, user ids, profile picture, the user's
 * channels, favorites, play favorites, extra profile info and a new-user flag. The getters for
 * both favorites lists replace null with an empty list. Parceling writes the strings, then the
 * typed channel list, the nested info object, the picture and the typed favorites list, and the
 * protected constructor reads them back in that order.
 */
package com.torlatra.app.api.v2.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class UserLoginResult extends BaseModel {

    public String getAccessKey() {
        return accessKey;
    }

    public List<UserChannel> getChannels() {
        return channels;
    }

    public List<Favorite> getFavorites() {
        // When favorites is null this returns a new empty list on every call, and that list is not
        // stored, so items added to it are not kept in this object.
        return favorites == null ? new ArrayList<Favorite>() : favorites;
    }

    public UserLoginExtraInfo getInfo() {
        return info;
    }

    public List<Integer> getPlayFavorites() {
        // Like getFavorites, this returns a fresh empty list that is not stored back whenever
        // playFavorites is null.
        return playFavorites == null ? new ArrayList<Integer>() : playFavorites;
    }

    public String getProfilePicture() {
        return profilepicture;
    }

    public String getProvider() {
        return provider;
    }

    public String getSpidUserId() {
        return spidUserId;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isNewUser() {
        return this.isNewUser;
    }

    public void setAccessKey(String accessKey) {
        this.accessKey = accessKey;
    }

    public void setChannels(List<UserChannel> channels) {
        this.channels = channels;
    }

    public void setFavorites(List<Favorite> favorites) {
        this.favorites = favorites;
    }

    public void setInfo(UserLoginExtraInfo info) {
        this.info = info;
    }

    public void setProfilePicture(String profilepicture) {
        this.profilepicture = profilepicture;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public void setSpidUserId(String spidUserId) {
        this.spidUserId = spidUserId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    private String accessKey;

    private List<UserChannel> channels;

    private List<Favorite> favorites;

    private UserLoginExtraInfo info;

    private List<Integer> playFavorites;

    private String profilepicture;

    private String provider;

    private String spidUserId;

    private String userId;

    private boolean isNewUser;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The read order in UserLoginResult(Parcel) must match these writes one for one: four
        // strings, channels, info, the picture, then favorites.
        dest.writeString(this.spidUserId);
        dest.writeString(this.userId);
        dest.writeString(this.accessKey);
        dest.writeString(this.provider);
        // writeTypedList accepts a null list, and createTypedArrayList then rebuilds it as null,
        // so getChannels can still return null after a round trip.
        dest.writeTypedList(this.channels);
        // Passing flags on lets the nested UserLoginExtraInfo write itself with the same
        // parcelable flags as this object.
        dest.writeParcelable(this.info, flags);
        dest.writeString(this.profilepicture);
        dest.writeTypedList(this.favorites);
    }

    protected UserLoginResult(Parcel in) {
        this.spidUserId = in.readString();
        this.userId = in.readString();
        this.accessKey = in.readString();
        this.provider = in.readString();
        // Each typed list is rebuilt with its element type's CREATOR, which must be the creator
        // that matches the element class written.
        this.channels = in.createTypedArrayList(UserChannel.CREATOR);
        this.info = in.readParcelable(UserLoginExtraInfo.class.getClassLoader());
        this.profilepicture = in.readString();
        this.favorites = in.createTypedArrayList(Favorite.CREATOR);
    }

    public static final Creator<UserLoginResult> CREATOR = new Creator<UserLoginResult>() {
        @Override
        public UserLoginResult createFromParcel(Parcel source) {
            return new UserLoginResult(source);
        }

        @Override
        public UserLoginResult[] newArray(int size) {
            return new UserLoginResult[size];
        }
    };
}
