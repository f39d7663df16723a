/*
 * Parcelable model tying a user and a program to a list of broadcasts. Instances come from the
 * parcel constructor, which reads the three ids and the broadcast list in the order writeToParcel
 * writes them; only the broadcast list has accessors.
 */
package com.torlatra.app.api.v2.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class FavoriteCalendar extends BaseModel {

    private int id;
    private int userId;
    private int programId;

    private List<Broadcast> broadcastArray;

    /**
     * Read order must stay in step with writeToParcel: three ints, then the typed broadcast list.
     */
    protected FavoriteCalendar(Parcel in) {
        id = in.readInt();
        userId = in.readInt();
        programId = in.readInt();
        broadcastArray = in.createTypedArrayList(Broadcast.CREATOR);
    }

    public List<Broadcast> getBroadcastArray() {
        return broadcastArray;
    }

    public void setBroadcastArray(List<Broadcast> array) {
        this.broadcastArray = array;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(userId);
        dest.writeInt(programId);
        // Written last so that it matches the final read in the parcel constructor.
        dest.writeTypedList(broadcastArray);
    }

    public static final Parcelable.Creator<FavoriteCalendar> CREATOR = new Parcelable.Creator<FavoriteCalendar>() {
        @Override
        public FavoriteCalendar createFromParcel(Parcel in) {
            return new FavoriteCalendar(in);
        }

        @Override
        public FavoriteCalendar[] newArray(int size) {
            return new FavoriteCalendar[size];
        }
    };
}
