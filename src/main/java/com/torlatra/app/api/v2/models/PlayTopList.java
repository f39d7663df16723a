/*
 * Models an entry tied to a play episode id and a play program id, with a count, a list of play
 * episodes and a list of device strings, and lets it travel through an Android Parcel. getEpisode
 * exposes only the first episode of the list. The private Parcel constructor and writeToParcel
 * share one field order, and CREATOR connects that constructor to the Parcelable machinery.
 */
package com.torlatra.app.api.v2.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class PlayTopList extends BaseModel {
    private int playEpisodeId;
    private Integer count;
    private List<PlayEpisode> playEpisodeArray;
    private int playProgramId;

    private ArrayList<String> device = new ArrayList<>();

    public List<String> getDevice() {
        return device;
    }

    public PlayTopList() {

    }

    /**
     * Returns the first episode, or null when the list is null or empty; any further episodes are
     * ignored.
     */
    public PlayEpisode getEpisode() {
        if (playEpisodeArray != null && playEpisodeArray.size() > 0) {
            return playEpisodeArray.get(0);
        }

        return null;
    }

    public int getPlayEpisodeId() {
        return playEpisodeId;
    }

    public int getPlayProgramId() {
        return playProgramId;
    }

    public void setDevice(ArrayList<String> device) {
        this.device = device;
    }

    public void setPlayEpisodeId(int playEpisodeId) {
        this.playEpisodeId = playEpisodeId;
    }

    public void setPlayProgramId(int playProgramId) {
        this.playProgramId = playProgramId;
    }

    /**
     * Reads in the order writeToParcel writes: episode id, count, episode list, program id. A
     * count that was null when written comes back as 0, not null.
     */
    private PlayTopList(Parcel in) {
        playEpisodeId = in.readInt();
        count = in.readInt();
        playEpisodeArray = in.createTypedArrayList(PlayEpisode.CREATOR);
        playProgramId = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(playEpisodeId);
        // A null count is written as 0, since writeInt cannot take null.
        parcel.writeInt(count != null ? count : 0);
        parcel.writeTypedList(playEpisodeArray);
        parcel.writeInt(playProgramId);

    }

    public static final Parcelable.Creator<PlayTopList> CREATOR = new Creator<PlayTopList>() {
        @Override
        public PlayTopList createFromParcel(Parcel parcel) {
            return new PlayTopList(parcel);
        }

        @Override
        public PlayTopList[] newArray(int i) {
            return new PlayTopList[i];
        }
    };
}
