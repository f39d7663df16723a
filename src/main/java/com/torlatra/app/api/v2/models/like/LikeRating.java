/*
 * Wraps a program id and a Ratings object. Its getters reach through Ratings into the likes and
 * dislikes Like entries to give counts and vote flags. It is Parcelable and nests Ratings inside
 * its own parcel.
 */
package com.torlatra.app.api.v2.models.like;

import android.os.Parcel;
import android.os.Parcelable;

public class LikeRating implements Parcelable {
    private Ratings ratings;
    private int programId;

    public int getDislikes() {
        // Throws NullPointerException when ratings or its dislikes entry is null, and the no-arg
        // constructor leaves ratings null.
        return ratings.getDislikes().getRating();
    }

    public int getLikes() {
        return ratings.getLikes().getRating();
    }

    public int getProgramId() {
        return programId;
    }

    public boolean hasDisliked() {
        return ratings.getDislikes().getHasDisliked();
    }

    public boolean hasLiked() {
        return ratings.getLikes().getHasLiked();
    }

    /**
     * True when either flag is set; both can be true together, because they come from two separate
     * Like objects.
     */
    public boolean hasVoted() {
        return hasLiked() || hasDisliked();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // programId is written before ratings, and the Parcel constructor reads them back in that
        // order.
        dest.writeInt(this.programId);
        dest.writeParcelable(this.ratings, flags);
    }

    public LikeRating() {
    }

    protected LikeRating(Parcel in) {
        this.programId = in.readInt();
        // Ratings' class loader lets readParcelable locate Ratings.CREATOR.
        this.ratings = in.readParcelable(Ratings.class.getClassLoader());
    }

    public static final Creator<LikeRating> CREATOR = new Creator<LikeRating>() {
        @Override
        public LikeRating createFromParcel(Parcel source) {
            return new LikeRating(source);
        }

        @Override
        public LikeRating[] newArray(int size) {
            return new LikeRating[size];
        }
    };
}
