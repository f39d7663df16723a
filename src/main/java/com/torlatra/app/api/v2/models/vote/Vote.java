/*
 * One voting option: an ident, its text and the number of votes it has. It is Parcelable, and
 * toString prints all three fields.
 */
package com.torlatra.app.api.v2.models.vote;

import android.os.Parcel;
import android.os.Parcelable;

public class Vote implements Parcelable {
    private String ident;
    private String text;
    private int numberOfVotes;

    public String getIdent() {
        return ident;
    }

    public int getNumOfVotes() {
        return numberOfVotes;
    }

    public String getText() {
        return text;
    }

    @Override
    public String toString() {
        return "Vote{" +
                "ident='" + ident + '\'' +
                ", text='" + text + '\'' +
                ", numberOfVotes=" + numberOfVotes +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order ident, text, numberOfVotes must match the Parcel constructor; writeString
        // accepts null, so a null ident or text is read back as null.
        dest.writeString(this.ident);
        dest.writeString(this.text);
        dest.writeInt(this.numberOfVotes);
    }

    public Vote() {
    }

    protected Vote(Parcel in) {
        this.ident = in.readString();
        this.text = in.readString();
        this.numberOfVotes = in.readInt();
    }

    /**
     * SportBettingVote's createTypedArrayList calls this creator to rebuild each list element.
     */
    public static final Creator<Vote> CREATOR = new Creator<Vote>() {
        @Override
        public Vote createFromParcel(Parcel source) {
            return new Vote(source);
        }

        @Override
        public Vote[] newArray(int size) {
            return new Vote[size];
        }
    };
}
