/*
 * Represents a user's favorite that points either to a program or to a play program, decided by
 * which id is positive. Title, description and action URL come from the first element of the
 * matching embedded list, with an empty string when the kind and its list do not line up. Equality
 * and hashing use only the id of the active kind. Parcelling carries the ids, broadcast count and
 * both lists in a fixed order.
 */
package com.torlatra.app.api.v2.models;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.torlatra.app.App;

import java.util.List;

public class Favorite extends BaseModel {

    private int id;
    private int userId;
    private int programId;
    private int playProgramId;
    private int broadcastCount;

    private String type;

    private List<Program> programArray;

    private List<PlayProgram> playProgramArray;

    /**
     * Set through setLoading and not written to the parcel, so it resets to false on the receiving
     * side.
     */
    private boolean mIsLoading;

    /**
     * Sets only one id; Favorite(42, true) gives playProgramId 42, so isPlayFavorite is true and
     * isProgram is false.
     */
    public Favorite(int id, boolean isPlay) {
        if(isPlay)
            this.playProgramId = id;
        else
            this.programId = id;
    }

    /**
     * Reads in the order writeToParcel writes; type and the loading flag are not in the parcel and
     * keep their defaults.
     */
    protected Favorite(Parcel in) {
        id = in.readInt();
        userId = in.readInt();
        programId = in.readInt();
        playProgramId = in.readInt();
        broadcastCount = in.readInt();
        programArray = in.createTypedArrayList(Program.CREATOR);
        playProgramArray = in.createTypedArrayList(PlayProgram.CREATOR);
    }

    private List<PlayProgram> getPlayProgramArray() {
        return playProgramArray;
    }

    private List<Program> getProgramArray() {
        return programArray;
    }

    @Override
    public boolean equals(Object obj) {
        if(this == obj) return true;
        if(!(obj instanceof Favorite)) return false;

        Favorite fav = (Favorite) obj;
        // Compares only the active kind's id, so two play favorites with the same playProgramId
        // are equal whatever their other fields hold.
        return isPlayFavorite()? (playProgramId == fav.playProgramId): (programId == fav.programId);
    }

    public String getActionUrl() {
        // Starts from the configured website URL; path() then replaces any path that URL already
        // had.
        Uri.Builder builder = Uri.parse(App.getConfigValue()
                .getApi().getWebsiteUrl()).buildUpon();
        Uri uri;
        if (isPlayFavorite() && hasPlayProgram()) {
            // Play program id 7 yields the path play/7; a program instead yields program followed
            // by its slug.
            uri = builder.path("play").appendPath(String.valueOf(getPlayProgram().getId())).build();
            return uri.toString();
        } else if (isProgram() && hasProgram()) {
            uri = builder.path("program").appendPath(getProgram().getSlug()).build();
            return uri.toString();
        }
        // Empty string when the active kind has no embedded data.
        return "";
    }

    public int getBroadcastCount() {
        return broadcastCount;
    }

    public String getDescription() {
        if (isPlayFavorite() && hasPlayProgram()) {
            return getPlayProgram().getDescription();
        } else if (isProgram() && hasProgram()) {
            return getProgram().getDescription();
        }
        return "";
    }

    public PlayProgram getPlayProgram() {
        if (hasPlayProgram()) {
            return playProgramArray.get(0);
        }
        return null;
    }

    public int getPlayProgramId() { return playProgramId; }

    public Program getProgram() {
        if (hasProgram()) {
            return programArray.get(0);
        }
        return null;
    }

    public int getProgramId() {
        return programId;
    }

    public String getTitle() {
        if (isPlayFavorite() && hasPlayProgram()) {
            return getPlayProgram().getTitle();
        } else if (isProgram() && hasProgram()) {
            return getProgram().getTitle();
        }
        return "";
    }

    public boolean hasPlayProgram() {
        return playProgramArray != null && playProgramArray.size() > 0;
    }

    public boolean hasProgram() {
        return programArray != null && programArray.size() > 0;
    }

    @Override
    public int hashCode() {
        // Hashes the same id that equals compares, keeping the two consistent.
        return isPlayFavorite()? playProgramId: programId;
    }

    public boolean isLoading() { return mIsLoading; }

    /**
     * A positive playProgramId wins in equals and hashCode, and is tried first in the getters when
     * both ids are set.
     */
    public boolean isPlayFavorite() {
        return playProgramId > 0;
    }

    public boolean isProgram() {
        return programId > 0;
    }

    public void setLoading(boolean loading) { mIsLoading = loading; }

    public void setPlayProgramArray(List<PlayProgram> value) {
        this.playProgramArray = value;
    }

    public void setPlayProgramId(int value) {
        this.playProgramId = value;
    }

    public void setProgramArray(List<Program> value) {
        this.programArray = value;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(userId);
        dest.writeInt(programId);
        dest.writeInt(playProgramId);
        dest.writeInt(broadcastCount);
        dest.writeTypedList(programArray);
        dest.writeTypedList(playProgramArray);
    }

    public static final Parcelable.Creator<Favorite> CREATOR = new Parcelable.Creator<Favorite>() {
        @Override
        public Favorite createFromParcel(Parcel in) {
            return new Favorite(in);
        }

        @Override
        public Favorite[] newArray(int size) {
            return new Favorite[size];
        }
    };
}
