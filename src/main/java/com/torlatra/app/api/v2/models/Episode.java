/*
 * Holds one episode of a program as a parcelable model: titles, numbering, images, quality labels,
 * participants, broadcasts, programs, play episodes and optional sports info. Several getters
 * return the first element of a list, so callers pair them with the matching has* check.
 * Play-related getters go through the first play episode and return null, 0 or an empty list when
 * there is none. Image getters pick by orientation from the first image of each relation and fall
 * back to the very first image. The parcel constructor reads fields in exactly the order
 * writeToParcel writes them.
 */
package com.torlatra.app.api.v2.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class Episode extends BaseModel implements Comparable<Episode>, BaseEpisode {

    private String title;
    private String programId;
    private String episodeTitle;
    private String description;
    private List<ImageRelation> imageRelationArray;
    private List<String> quals;

    private int seasonNumber;
    private String programType;

    private int episodeNumber;

    private int releaseYear;


    private int totalEpisodes;

    private String id;



    /**
     * These lists start empty for the no-argument constructor; the parcel constructor replaces
     * them with the lists read from the parcel.
     */
    private List<PersonParticipation> personParticipationArray = new ArrayList<>();

    private List<Broadcast> broadcastArray = new ArrayList<>();


    private List<Program> programArray = new ArrayList<>();

    private List<PlayEpisode> playEpisodeArray = new ArrayList<>();

    private SportsInfo sportsInfo;


    public Episode() {
    }

    /**
     * Rebuilds an episode from a parcel; every read must match the order and type of the writes in
     * writeToParcel, or later fields pick up the wrong bytes.
     */
    protected Episode(Parcel in) {
        title = in.readString();
        programId = in.readString();
        episodeTitle = in.readString();
        description = in.readString();
        imageRelationArray = in.createTypedArrayList(ImageRelation.CREATOR);
        quals = in.createStringArrayList();
        seasonNumber = in.readInt();
        programType = in.readString();
        episodeNumber = in.readInt();
        releaseYear = in.readInt();
        totalEpisodes = in.readInt();
        id = in.readString();
        personParticipationArray = in.createTypedArrayList(PersonParticipation.CREATOR);
        broadcastArray = in.createTypedArrayList(Broadcast.CREATOR);
        programArray = in.createTypedArrayList(Program.CREATOR);
        playEpisodeArray = in.createTypedArrayList(PlayEpisode.CREATOR);
        // Uses the SportsInfo class loader so the nested parcelable can be created; null comes
        // back when null was written.
        sportsInfo = in.readParcelable(SportsInfo.class.getClassLoader());
    }

    /** An episode is valid only when both season and episode numbers are set. */
    @Override
    public boolean isValidEpisode() {
        return seasonNumber != 0 && episodeNumber != 0;
    }

    /**
     * Appends to the current quals list, so a list must already be set by setQuals or the parcel
     * constructor.
     */
    public void addQual(String qual) {
        quals.add(qual);
    }

    /**
     * Returns only the first broadcast; an empty list makes get(0) throw, so check hasBroadcast
     * first.
     */
    public Broadcast getBroacast() {
        return this.broadcastArray.get(0);
    }

    @Override
    public String getDescription() {
        return this.description;
    }

    @Override
    public int getEpisodeNumber() {
        return episodeNumber;
    }
    @Override
    public int getSeasonNumber() {
        return this.seasonNumber;
    }

    public int getTotalEpisodes() {
        return totalEpisodes;
    }

    public String getId() {
        return id;
    }

    public List<ImageRelation> getImageRelationArray() {
        return imageRelationArray;
    }

    /**
     * Same first-element rule as getBroacast: guard with hasProgram.
     */
    public Program getProgram() {
        return programArray.get(0);
    }

    public String getProgramId() {
        return programId;
    }

    public String getProgramType() {
        return programType;
    }

    public List<String> getQuals() {
        return quals;
    }

    public int getReleaseYear() {
        return releaseYear;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public boolean hasBroadcast() {
        return this.broadcastArray != null && this.broadcastArray.size() > 0;
    }

    /**
     * Looks only at the first relation; later relations with images do not make this true.
     */
    public boolean hasImage() {
        return this.imageRelationArray != null && this.imageRelationArray.size() > 0 &&
                this.imageRelationArray.get(0).getImageArray().size() > 0;
    }

    public boolean hasParticipants() {
        return this.personParticipationArray != null && this.personParticipationArray.size() > 0;
    }

    public boolean hasPlayEpisode() {
        return this.playEpisodeArray != null && playEpisodeArray.size() > 0;
    }

    public boolean hasProgram() {
        return this.programArray != null && this.programArray.size() > 0;
    }

    public boolean hasSportsInfo() {
        return sportsInfo != null;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEpisodeNumber(int episodeNumber) {
        this.episodeNumber = episodeNumber;
    }

    public void setEpisodeTitle(String episodeTitle) {
        this.episodeTitle = episodeTitle;
    }

    public void setId(String value) {
        this.id = value;
    }

    public void setImageRelationArray(List<ImageRelation> array) {
        this.imageRelationArray = array;
    }

    public void setProgramId(String value) {
        this.programId = value;
    }

    public void setProgramType(String type) {
        this.programType = type;
    }

    public void setQuals(List<String> quals) {
        this.quals = quals;
    }

    public void setSeasonNumber(int seasonNumber) {
        this.seasonNumber = seasonNumber;
    }

    public void setTitle(String value) {
        this.title = value;
    }

    public void setTotalEpisodes(int count) {
        this.totalEpisodes = count;
    }

    /**
     * Guarded by hasImage, so the result is the first image of the first relation or null.
     */
    public Image getFirstImage() {
        if (hasImage()) {
            return this.imageRelationArray.get(0).getImageArray().get(0);
        }
        return null;
    }

    String getEmptyDescriptionText() {
        return null;
    }

    // Get either the portrait image or the one found first
    public Image getPortraitImage() {
        // Only the first image of each relation is checked; for example a first image 300 wide and
        // 400 tall wins because 300 < 400, and the loop stops there.
        List<ImageRelation> list = getImageRelationArray();
        Image out = null;
        if (list != null) {
            for (ImageRelation r : list) {
                if (r.getImageArray().isEmpty()) {
                    continue;
                }
                Image i = r.getImageArray().get(0);
                if (i.getWidth() < i.getHeight()) {
                    out = i;
                    break;
                }
            }
        }

        // With no list, no match or only square images, falls back to getFirstImage, which may
        // itself be null.
        return out != null ? out : getFirstImage();
    }

    // Get either the landscape image or the one found first
    public Image getLandscapeImage() {
        List<ImageRelation> list = getImageRelationArray();
        Image out = null;
        if (list != null) {
            for (ImageRelation r : list) {
                if (r.getImageArray().isEmpty()) {
                    continue;
                }
                Image i = r.getImageArray().get(0);
                // Strict comparison, so a 400 by 400 image is skipped here just as in the portrait
                // search.
                if (i.getWidth() > i.getHeight()) {
                    out = i;
                    break;
                }
            }
        }

        return out != null ? out : getFirstImage();
    }

    @Override
    public String getEpisodeTitle() {
        // Falls back to the program-level title when no episode title was set.
        if (episodeTitle != null) {
            return episodeTitle;
        }
        return getTitle();
    }

    public List<PersonParticipation> getPersonParticipationArray() {
        // Passes the stored list through PersonParticipation.getPersonParticipantionsInOrder
        // instead of returning the field itself.
        return PersonParticipation.getPersonParticipantionsInOrder(personParticipationArray);
    }

    public PlayEpisode getPlayEpisode() {
        if (hasPlayEpisode()) {
            return playEpisodeArray.get(0);
        }
        return null;
    }

    @Override
    public String getEpisodeId() {
        // Each play getter from here on delegates to the first play episode and returns a neutral
        // value when hasPlayEpisode is false.
        if (hasPlayEpisode()) {
            return getPlayEpisode().getEpisodeId();
        }
        return null;
    }

    @Override
    public boolean hasPlayProgram() {
        return hasPlayEpisode() && getPlayEpisode().hasPlayProgram();
    }

    @Override
    public PlayProgram getPlayProgram() {
        if (hasPlayEpisode()) {
            return getPlayEpisode().getPlayProgram();
        }
        return null;
    }

    @Override
    public int getPlayProgramId() {
        if (hasPlayEpisode()) {
            return getPlayEpisode().getPlayProgramId();
        }
        return 0;
    }

    @Override
    public String getPlayProgramTitle() {
        if (hasPlayEpisode()) {
            return getPlayEpisode().getPlayProgramTitle();
        }
        return null;
    }

    @Override
    public List<PlayProvider> getPlayProviders() {
        if (hasPlayEpisode()) {
            return getPlayEpisode().getPlayProviders();
        }
        // A fresh empty list, so callers can iterate without a null check.
        return new ArrayList<>();
    }

    /**
     * Episodes never expand, and setExpanded below ignores the value it receives.
     */
    @Override
    public boolean shouldExpand() {
        return false;
    }

    @Override
    public void setExpanded(boolean value) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order defines the parcel layout that the parcel constructor reads back.
        dest.writeString(title);
        dest.writeString(programId);
        dest.writeString(episodeTitle);
        dest.writeString(description);
        dest.writeTypedList(imageRelationArray);
        dest.writeStringList(quals);
        dest.writeInt(seasonNumber);
        dest.writeString(programType);
        dest.writeInt(episodeNumber);
        dest.writeInt(releaseYear);
        dest.writeInt(totalEpisodes);
        dest.writeString(id);
        dest.writeTypedList(personParticipationArray);
        dest.writeTypedList(broadcastArray);
        dest.writeTypedList(programArray);
        dest.writeTypedList(playEpisodeArray);
        dest.writeParcelable(sportsInfo, flags);
    }

    public static final Parcelable.Creator<Episode> CREATOR = new Parcelable.Creator<Episode>() {
        @Override
        public Episode createFromParcel(Parcel in) {
            return new Episode(in);
        }

        @Override
        public Episode[] newArray(int size) {
            return new Episode[size];
        }
    };

    @Override
    public int compareTo(Episode another) {
        // Orders by episode number alone; episode 3 against episode 5 gives 3 - 5 = -2, so 3 sorts
        // first, and season number plays no part.
        return getEpisodeNumber()==another.getEpisodeNumber()?0:getEpisodeNumber()-another.getEpisodeNumber();
    }

    public SportsInfo getSportsInfo() {
        return sportsInfo;
    }
}
