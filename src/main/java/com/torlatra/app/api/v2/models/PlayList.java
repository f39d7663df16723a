/*
 * Models one play list as read from the API, with its titles, layout and identifiers, an optional
 * Filters block and its episodes. It also carries client-side state: whether the episodes were
 * updated, an error flag and a display position. Identity is by numeric id alone, because equals
 * and hashCode both use only id. Lists shown in a TV listing are built from a PlayListInTvListing,
 * which supplies the position as both id and position and sets the listing flag. PlayList and its
 * nested Filters are Parcelable, and each Parcel constructor reads fields in the order
 * writeToParcel writes them.
 */
package com.torlatra.app.api.v2.models;

import app.ui.selection.Identifiable;
import app.util2.CollectionUtils;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.torlatra.app.externalconfig.dto.PlayListInTvListing;

import java.util.ArrayList;
import java.util.List;

public class PlayList implements Identifiable, Parcelable {

    private int id;

    private SpannableStringBuilder mStyledTitle;

    private Filters filters;
    private String sourceName;
    private int sourceId;
    private String title;
    private String subTitle;
    private String layout;
    private String listIdent;
    private String sectionIdent;
    private int priority;

    private List<PlayEpisode> playEpisodes = new ArrayList<>();

    private boolean mIsUpdated;

    private boolean mHasError;

    private int mPosition;

    private boolean mIsPlayListInTvListing;

    public PlayList() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Two lists with the same id are equal even if titles or episodes differ, which matches
     * hashCode returning the id.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof PlayList)) {
            return false;
        } else {
            return ((PlayList) o).getId() == this.getId();
        }
    }

    public Filters getFilters() {
        return filters;
    }

    public int getId() {
        return id;
    }

    public String getLayout() {
        return layout;
    }

    public String getListIdent() {
        return listIdent;
    }

    /**
     * Replaces a null list with an empty one. That can happen after unparceling, since
     * createTypedArrayList yields null when null was written. Callers can then always mutate the
     * returned list.
     */
    public List<PlayEpisode> getPlayEpisodes() {

        if (playEpisodes==null){
            playEpisodes = new ArrayList<>();
        }
        return playEpisodes;
    }

    public int getPosition() {
        return mPosition;
    }

    public String getSectionIdent() {
        return sectionIdent;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    public boolean hasError() {
        return mHasError;
    }

    /**
     * Reads the field directly, so unlike getPlayEpisodes it never creates a list.
     */
    public boolean hasPlayEpisodes() {
        return !CollectionUtils.isNullOrEmpty(playEpisodes);
    }

    @Override
    public int hashCode() {
        return id;
    }

    public boolean isCustomPlaylist() {
        // The comparison ignores case, and a null listIdent gives false.
        return "custom-set".equalsIgnoreCase(listIdent);
    }

    public boolean isPlayListInTvListing() {
        return mIsPlayListInTvListing;
    }

    public boolean isUpdated() {
        return mIsUpdated;
    }

    public void setHasError(boolean mHasError) {
        this.mHasError = mHasError;
    }

    /**
     * Copies the argument before clearing. Otherwise passing the list returned by getPlayEpisodes
     * would empty it before the addAll. A null argument throws from the ArrayList constructor. Any
     * call marks the list as updated.
     */
    public void setPlayEpisodes(List<PlayEpisode> playEpisodes) {

        List<PlayEpisode> episodes = new ArrayList<>(playEpisodes);
        getPlayEpisodes().clear();
        getPlayEpisodes().addAll(episodes);
        mIsUpdated = true;
    }

    public void setPosition(int position) {
        this.mPosition = position;
    }

    public void setUpdated(boolean isUpdated) {
        this.mIsUpdated = isUpdated;
    }

    /**
     * Position, the TV-listing flag and the styled title are not written, so an unparceled copy
     * has them at their defaults.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeParcelable(this.filters, flags);
        dest.writeString(this.sourceName);
        dest.writeInt(this.sourceId);
        dest.writeString(this.title);
        dest.writeString(this.subTitle);
        dest.writeString(this.layout);
        dest.writeString(this.listIdent);
        dest.writeString(this.sectionIdent);
        dest.writeInt(this.priority);
        dest.writeTypedList(this.playEpisodes);
        dest.writeByte(this.mIsUpdated ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mHasError ? (byte) 1 : (byte) 0);
    }

    public PlayList(boolean updated) {
        this.mIsUpdated = updated;
    }

    /**
     * The listing's position serves as the id too, so two listings at the same position compare
     * equal.
     */
    public PlayList(PlayListInTvListing playListInTvListing) {

        this.id = playListInTvListing.getPosition();
        this.title = playListInTvListing.getTitle();
        this.subTitle = playListInTvListing.getSubTitle();
        this.mPosition = playListInTvListing.getPosition();
        mIsPlayListInTvListing = true;
    }

    protected PlayList(Parcel in) {
        this.id = in.readInt();
        this.filters = in.readParcelable(Filters.class.getClassLoader());
        this.sourceName = in.readString();
        this.sourceId = in.readInt();
        this.title = in.readString();
        this.subTitle = in.readString();
        this.layout = in.readString();
        this.listIdent = in.readString();
        this.sectionIdent = in.readString();
        this.priority = in.readInt();
        this.playEpisodes = in.createTypedArrayList(PlayEpisode.CREATOR);
        this.mIsUpdated = in.readByte() != 0;
        this.mHasError = in.readByte() != 0;
    }

    public static final Creator<PlayList> CREATOR = new Creator<PlayList>() {
        @Override
        public PlayList createFromParcel(Parcel source) {
            return new PlayList(source);
        }

        @Override
        public PlayList[] newArray(int size) {
            return new PlayList[size];
        }
    };

    /**
     * Search filters describing which episodes belong in the list: genre groups, program and
     * episode ids, and a year range.
     */
    public static class Filters implements Parcelable {


        private List<String> genreGroup = new ArrayList<>();
        private List<String> playProgramId = new ArrayList<>();
        private List<String> playEpisodeId = new ArrayList<>();
        /**
         * Gson maps the JSON keys "year>" and "year<" to startYear and endYear, and an absent key
         * leaves the value at 0.
         */
        @SerializedName("year>")
        private int startYear;
        @SerializedName("year<")
        private int endYear;

        public Filters() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public int getEndYear() {
            return endYear;
        }

        public List<String> getGenreGroup() {
            return genreGroup;
        }

        /**
         * Builds a GenreGroup per name, passing the running index and the name twice. For example,
         * ["drama","comedy"] gives (0,"drama","drama") and (1,"comedy","comedy"). A null list
         * yields an empty result.
         */
        public ArrayList<GenreGroup> getGenreGroups() {

            ArrayList<GenreGroup> genreGroups = new ArrayList<>();
            if (genreGroup != null) {
                int i=0;
                for (String string : genreGroup) {
                    genreGroups.add(new GenreGroup(i,string,string));
                    i++;
                }
            }

            return genreGroups;
        }

        /**
         * Joins ids with commas, for example ["12","34"] gives "12,34". A null or empty list gives
         * "" rather than null.
         */
        public String getPlayEpisodesIdAsString() {

            if (hasPlayEpisodeId()) {
                return TextUtils.join(",", playEpisodeId);
            } else {
                return "";
            }
        }

        public String getPlayProgramIdAsString() {

            if (hasPlayProgramId()) {
                return TextUtils.join(",", playProgramId);
            } else {
                return "";
            }
        }

        public int getStartYear() {
            return startYear;
        }

        /**
         * The null checks matter because the Parcel constructor can set these lists to null when
         * null was written.
         */
        public boolean hasPlayEpisodeId() {
            return playEpisodeId != null && playEpisodeId.size() > 0;
        }

        public boolean hasPlayProgramId() {
            return playProgramId != null && playProgramId.size() > 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeStringList(this.genreGroup);
            dest.writeStringList(this.playProgramId);
            dest.writeStringList(this.playEpisodeId);
            dest.writeInt(this.startYear);
            dest.writeInt(this.endYear);
        }

        /**
         * createStringArrayList replaces the initializer lists here, so the fields may end up
         * null.
         */
        protected Filters(Parcel in) {
            this.genreGroup = in.createStringArrayList();
            this.playProgramId = in.createStringArrayList();
            this.playEpisodeId = in.createStringArrayList();
            this.startYear = in.readInt();
            this.endYear = in.readInt();
        }

        public static final Creator<Filters> CREATOR = new Creator<Filters>() {
            @Override
            public Filters createFromParcel(Parcel source) {
                return new Filters(source);
            }

            @Override
            public Filters[] newArray(int size) {
                return new Filters[size];
            }
        };
    }

}
