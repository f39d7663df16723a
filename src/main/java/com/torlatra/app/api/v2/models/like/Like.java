/*
 * Holds one rating count and two int flags, and carries them across Android Parcels. The boolean
 * getters treat a flag as set only when it equals 1.
 */
package com.torlatra.app.api.v2.models.like;

import android.os.Parcel;
import android.os.Parcelable;

public class Like implements Parcelable {
    private int rating;
    private int hasLiked;
    private int hasDisliked;

    public boolean getHasDisliked() {
        // Any value other than 1, such as 0 or 2, yields false.
        return hasDisliked == 1;
    }

    public boolean getHasLiked() {
        return hasLiked == 1;
    }

    public int getRating() {
        return rating;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written as rating, hasLiked, hasDisliked, and the Parcel constructor reads
        // them in that same order, so reordering only one side misaligns every value.
        dest.writeInt(this.rating);
        dest.writeInt(this.hasLiked);
        dest.writeInt(this.hasDisliked);
    }

    public Like() {
    }

    public Like(Parcel in) {
        this.rating = in.readInt();
        this.hasLiked = in.readInt();
        this.hasDisliked = in.readInt();
    }

    public static final Creator<Like> CREATOR = new Creator<Like>() {
        @Override
        public Like createFromParcel(Parcel source) {
            return new Like(source);
        }

        @Override
        public Like[] newArray(int size) {
            return new Like[size];
        }
    };
}
