/*
 * Pairs two Like objects, one for likes and one for dislikes, and parcels them as nested
 * Parcelables.
 */
package com.torlatra.app.api.v2.models.like;

import android.os.Parcel;
import android.os.Parcelable;

public class Ratings implements Parcelable {
    private Like likes;
    private Like dislikes;

    public Like getDislikes() {
        return dislikes;
    }

    public Like getLikes() {
        return likes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // likes goes first and dislikes second; both have the same type, so the Parcel constructor
        // tells them apart only by this order.
        dest.writeParcelable(this.likes, flags);
        dest.writeParcelable(this.dislikes, flags);
    }

    public Ratings() {
    }

    protected Ratings(Parcel in) {
        // Like's class loader lets readParcelable find Like.CREATOR for each entry.
        this.likes = in.readParcelable(Like.class.getClassLoader());
        this.dislikes = in.readParcelable(Like.class.getClassLoader());
    }

    public static final Creator<Ratings> CREATOR = new Creator<Ratings>() {
        @Override
        public Ratings createFromParcel(Parcel source) {
            return new Ratings(source);
        }

        @Override
        public Ratings[] newArray(int size) {
            return new Ratings[size];
        }
    };
}
