/*
 * Models a vote on a sport event: an event id, a userVote string, and a list of Vote options, each
 * with its own count. It extends BaseModel and is parcelled field by field, with the list stored
 * as a typed list whose elements are rebuilt through Vote.CREATOR.
 */
package com.torlatra.app.api.v2.models.vote;

import android.os.Parcel;
import android.os.Parcelable;

import com.torlatra.app.api.v2.models.BaseModel;

import java.util.List;

public class SportBettingVote extends BaseModel {
    private int eventId;
    private String userVote;
    private List<Vote> votes;

    public int getEventId() {
        return eventId;
    }

    public String getUserVote() {
        return userVote;
    }

    public List<Vote> getVotes() {
        return votes;
    }

    @Override
    public String toString() {
        // The votes list prints through List.toString, so each element appears in its
        // Vote.toString form.
        return "SportBettingVote{" +
                "eventId=" + eventId +
                ", userVote='" + userVote + '\'' +
                ", votes=" + votes +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.eventId);
        dest.writeString(this.userVote);
        // writeTypedList accepts a null list and createTypedArrayList turns that back into null on
        // read; element order is preserved.
        dest.writeTypedList(this.votes);
    }

    public SportBettingVote() {
    }

    protected SportBettingVote(Parcel in) {
        this.eventId = in.readInt();
        this.userVote = in.readString();
        this.votes = in.createTypedArrayList(Vote.CREATOR);
    }

    public static final Parcelable.Creator<SportBettingVote> CREATOR = new Parcelable.Creator<SportBettingVote>() {
        @Override
        public SportBettingVote createFromParcel(Parcel source) {
            return new SportBettingVote(source);
        }

        @Override
        public SportBettingVote[] newArray(int size) {
            return new SportBettingVote[size];
        }
    };
}
