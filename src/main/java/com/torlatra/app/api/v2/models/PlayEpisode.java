/*
 * PlayEpisode models one episode whose own fields are often sparse, so many getters fall back to
 * the first PlayProgram in playProgramArray or the first PlayEpisodeProvider in
 * playEpisodeProviderArray. Image, program, category and provider getters copy data from those
 * sources into inherited state on demand, then answer through the superclass. Calling them can
 * therefore change the object. Tag text and stream-times text are cached in fields that are not
 * parceled, so they start empty again after unparceling. The Parcel constructor reads fields in
 * the order writeToParcel writes them, superclass state first.
 */
package com.torlatra.app.api.v2.models;

import app.ui.selection.Identifiable;

import android.content.Context;
import android.os.Parcel;
import android.text.TextUtils;

import app.util2.CollectionUtils;
import app.util2.DateUtils;

import com.torlatra.app.StringIds;

import java.util.ArrayList;
import java.util.List;

public class PlayEpisode extends PlayMetaData implements Comparable<PlayEpisode>, BaseEpisode, Identifiable {
    private String sourceId;
    private String sourceName;
    private String episodeId;
    private String playChannel;
    private String availableFrom;
    private String availableUntil;
    private String streamStart;
    private String streamEnd;
    private String episodeTitle;
    private int episodeNumber;
    private int seasonNumber;
    private int isPremium;
    private int isLive;
    /**
     * Only index 0 is consulted by the getters below. Both lists can become null after
     * unparceling, because createTypedArrayList returns null for a list that was written as null,
     * hence the null checks.
     */
    private List<PlayProgram> playProgramArray = new ArrayList<>();
    private List<PlayEpisodeProvider> playEpisodeProviderArray =
        new ArrayList<>();

    /**
     * These three UI fields are not written to the Parcel.
     */
    private String mTagText;
    private String mStreamTimesText;
    private boolean mExpanded;


    public PlayEpisode(int playProgramId) {
        super(playProgramId);
    }

    /**
     * The id must be a decimal integer string; Integer.parseInt throws NumberFormatException
     * otherwise, for example for "abc" or "".
     */
    public PlayEpisode(String id) {
        super(Integer.parseInt(id));
    }

    public PlayEpisode(PlayMetaData playMetaData) {
        super(playMetaData);
    }

    private PlayEpisode() {
        super();
    }

    /**
     * Returns "" when there are no categories at all, otherwise names joined by ", ", for example
     * "Drama, Comedy". Entries come from getPlayCategories, so program categories can stand in for
     * the episode's own.
     */
    public String getAllPlayCategories() {
        if (getPlayCategories() == null) return "";

        List<String> nameCategoryList = new ArrayList<>();
        for (PlayCategory playCategory : getPlayCategories()) {
            nameCategoryList.add(playCategory.getName());
        }

        return TextUtils.join(", ", nameCategoryList);
    }

    public String getAvailableFrom() {
        // Only null triggers the fallback to the first provider; an empty string stored on the
        // episode is returned as is. The stream getters below follow the same rule.
        if (availableFrom == null && getFirstPlayEpisodeProvider() != null) {
            return getFirstPlayEpisodeProvider().getAvailableFrom();
        }

        return availableFrom;
    }

    public String getAvailableUntil() {
        if (availableUntil == null && getFirstPlayEpisodeProvider() != null) {
            return getFirstPlayEpisodeProvider().getAvailableUntil();
        }

        return availableUntil;
    }

    /**
     * The genres come from the Program if it has any, else from the PlayProgram. The rating is
     * appended with a separator only when genres were written. For example, "Drama" plus a rating
     * of 7.5 gives "Drama, IMDB 7.5", and with no genres it gives "IMDB 7.5".
     */
    public String getCombinedImdbAndGenreString() {
        StringBuilder combinedString = new StringBuilder();
        Program program = getProgram();
        PlayMetaData playProgram = getPlayProgram();

        if (program != null && program.hasGenres()) {
            combinedString.append(program.getGenreTopTwoString());
        } else if (playProgram != null && playProgram.hasGenres()) {
            combinedString.append(playProgram.getFirstGenres());
        }

        if (hasImdbRating()) {
            combinedString.append(combinedString.length() > 0 ? ", " : "");
            combinedString.append("IMDB ");
            combinedString.append(getImdb().getRating());
        }

        return combinedString.toString();
    }

    @Override
    public String getEpisodeId() {
        return episodeId;
    }

    @Override
    public int getEpisodeNumber() {
        return episodeNumber;
    }

    @Override
    public String getEpisodeTitle() {
        // A null episode title falls back to getTitle, which can itself fall back to the play
        // program's title.
        return episodeTitle != null ? episodeTitle : getTitle();
    }

    public PlayEpisodeProvider getFirstPlayEpisodeProvider() {
        if (playEpisodeProviderArray != null && playEpisodeProviderArray.size() > 0) {
            return playEpisodeProviderArray.get(0);
        }
        return null;
    }

    @Override
    public Image getLandscapeImage() {
        Image landscapeImage = super.getLandscapeImage();

        // A fallback image is replaced only when a play program exists. The program's image
        // relations overwrite this episode's own relations, and only when they are non-empty,
        // before the superclass is asked again.
        if (landscapeImage == null || (landscapeImage.isFallback() && hasPlayProgram())) {
            PlayMetaData playProgram = getPlayProgram();
            if (playProgram != null) {
                List<ImageRelation> imageRelationArray = playProgram.getImageRelationArray();
                if (!CollectionUtils.isNullOrEmpty(imageRelationArray)) {
                    setImageRelationArray(imageRelationArray);
                }
            }
        }

        return super.getLandscapeImage();
    }

    @Override
    public List<PlayCategory> getPlayCategories() {
        // The episode's own categories are used when present. Otherwise the play program's
        // categories are used if it has a non-null list, and otherwise the superclass value.
        return playCategoryRelationArray == null || playCategoryRelationArray.size() == 0 ?
            (getPlayProgram() == null || getPlayProgram().getPlayCategories() == null ?
                super.getPlayCategories() : getPlayProgram().getPlayCategories()) : super.getPlayCategories();
    }

    public String getPlayChannel() {
        return playChannel;
    }

    @Override
    public int getPlayEpisodeId() {
        return getId();
    }

    public List<PlayEpisodeProvider> getPlayEpisodeProviders() {
        // Returns a fresh empty list rather than null, so callers can iterate without checks;
        // adding to that list does not reach the episode.
        return (playEpisodeProviderArray == null) ? new ArrayList<>() : playEpisodeProviderArray;
    }

    @Override
    public PlayProgram getPlayProgram() {
        if (hasPlayProgram()) {
            return playProgramArray.get(0);
        }

        return null;
    }

    @Override
    public int getPlayProgramId() {
        return playProgramId;
    }

    @Override
    public String getPlayProgramTitle() {
        if (playProgramArray != null && playProgramArray.size() > 0) {
            return playProgramArray.get(0).getTitle();
        }
        return "";
    }

    @Override
    public List<PlayProvider> getPlayProviders() {
        // Providers are built only when the superclass holds none. Each episode provider
        // contributes its first PlayProvider after that object is given the episode provider's
        // url, Android url and any price model. The shared PlayProvider instances are changed in
        // place.
        if (!super.hasPlayProviders() && hasPlayProviders()) {
            for (PlayEpisodeProvider playEpisodeProvider : playEpisodeProviderArray) {
                if (playEpisodeProvider.getPlayProviderArray() != null && playEpisodeProvider.getPlayProviderArray().size() > 0) {
                    PlayProvider playProvider = playEpisodeProvider.getPlayProviderArray().get(0);
                    playProvider.setUrl(playEpisodeProvider.getUrl());
                    playProvider.setAppUrl(playEpisodeProvider.getAndroidUrl());

                    if (playEpisodeProvider.getPriceModel() != null) {
                        playProvider.setPriceModel(playEpisodeProvider.getPriceModel());
                    }

                    addPlayProvider(playProvider);
                }
            }
        }

        return super.getPlayProviders();
    }

    @Override
    public Image getPortraitImageIfAvailable() {
        Image image = super.getPortraitImageIfAvailable();

        // A missing or fallback portrait is replaced by copying the first play program's image
        // relations, even if that list is empty, then querying the superclass again.
        if(image == null || image.isFallback()) {
            if (playProgramArray != null && playProgramArray.size() > 0) {
                setImageRelationArray(playProgramArray.get(0).getImageRelationArray());
            }
        }

        return super.getPortraitImageIfAvailable();
    }

    @Override
    public Program getProgram() {
        // The program list is copied from the play program once, on the first call that finds
        // none, and later calls read the superclass directly.
        if (super.getProgram() == null && getPlayProgram() != null) {
            setProgramArray(getPlayProgram().getProgramArray());
        }

        return super.getProgram();
    }

    @Override
    public String getProgramType() {
        // A null programType is answered from the first play program; with no play program, null
        // is returned.
        return programType == null && hasPlayProgram() ?
            playProgramArray.get(0).getProgramType() : programType;
    }

    @Override
    public int getProviderDifference() {
        // The episode number is used as this episode's provider difference.
        return getEpisodeNumber();
    }

    @Override
    public int getSeasonNumber() {
        return seasonNumber;
    }

    @Override
    public String getSlug() {
        // Returns "" both when there is no play program and when its slug is null, so callers
        // never receive null here.
        PlayProgram playProgram = getPlayProgram();
        if (playProgram == null) {
            return "";
        } else {
            if (playProgram.getSlug() == null) {
                return "";
            } else {
                return playProgram.getSlug();
            }
        }
    }

    public String getSourceId() {
        return sourceId;
    }

    public String getSourceName() {
        return sourceName;
    }

    public String getStreamEnd() {
        if (streamEnd == null && getFirstPlayEpisodeProvider() != null) {
            return getFirstPlayEpisodeProvider().getStreamEnd();
        }

        return streamEnd;
    }

    public String getStreamStart() {
        if (streamStart == null && getFirstPlayEpisodeProvider() != null) {
            return getFirstPlayEpisodeProvider().getStreamStart();
        }

        return streamStart;
    }

    public String getStreamTimesText(Context context) {
        // The text is built once and cached. A null context leaves it unbuilt and returns null, so
        // a later call with a context still formats it.
        if (mStreamTimesText == null && context != null) {
            mStreamTimesText = context.getResources().getString(StringIds.STREAM_TIMES_FORMAT,
                DateUtils.formatParsedTime(getStreamStart()),
                DateUtils.formatParsedTime(getStreamEnd()));
        }

        return mStreamTimesText;
    }

    public String getTagText(Filter.Tag tag) {
        // The first tag's text is cached, and later calls return it even for a different tag until
        // resetTags clears it.
        if (mTagText == null) {
            mTagText = tag.getText(this);
        }

        return mTagText;
    }

    @Override
    public String getTitle() {
        // Both null and empty titles count as missing and fall back to the play program title,
        // which is "" when there is none.
        return TextUtils.isEmpty(super.getTitle()) ? getPlayProgramTitle() : super.getTitle();
    }

    @Override
    public boolean hasImage() {
        // The nested Program's images are preferred. The play program's own image relations are
        // used only when it has no Program.
        if (!super.hasImage() && playProgramArray != null && playProgramArray.size() > 0 &&
            playProgramArray.get(0).hasProgram()) {
            setImageRelationArray(playProgramArray.get(0).getProgram().getImageRelationArray());
        } else if (!super.hasImage() && playProgramArray != null && playProgramArray.size() > 0) {
            setImageRelationArray(playProgramArray.get(0).getImageRelationArray());
        }

        return super.hasImage();
    }

    @Override
    public boolean hasPlayProgram() {
        return playProgramArray != null && playProgramArray.size() > 0;
    }

    @Override
    public boolean hasPlayProviders() {
        // A null provider list yields false even if the superclass has providers.
        return playEpisodeProviderArray != null &&
            (playEpisodeProviderArray.size() > 0 || super.hasPlayProviders());
    }

    public boolean hasStreamingTimes() {
        return getStreamStart() != null && getStreamEnd() != null;
    }

    public boolean isExpanded() {
        return mExpanded;
    }

    @Override
    public boolean isSingleEpisode() {
        // Single means both numbers are 0, while valid needs both to be non-zero. An episode with
        // season 2 and episode 0 is therefore neither.
        return episodeNumber == 0 && seasonNumber == 0;
    }

    @Override
    public boolean isValidEpisode() {
        return getEpisodeNumber() != 0 && getSeasonNumber() != 0;
    }

    public void resetTags() {
        mTagText = null;
    }

    public void setAvailableFrom(String availableFrom) {
        this.availableFrom = availableFrom;
    }

    public void setAvailableUntil(String availableUntil) {
        this.availableUntil = availableUntil;
    }

    public void setEpisodeId(String episodeId) {
        this.episodeId = episodeId;
    }

    public void setEpisodeNumber(int episodeNumber) {
        this.episodeNumber = episodeNumber;
    }

    @Override
    public void setExpanded(boolean expanded) {
        mExpanded = expanded;
    }

    @Override
    public void setIsSingleEpisode(boolean isSingleEpisode) {
        // Setting this to true zeroes both the season and the episode number, which together mark
        // a single episode.
        seasonNumber = isSingleEpisode ? 0 : seasonNumber;
        // Passing false leaves both numbers as they are, so it does not undo an earlier true.
        episodeNumber = isSingleEpisode ? 0 : episodeNumber;
    }

    public void setPlayChannel(String playChannel) {
        this.playChannel = playChannel;
    }

    public void setPlayProgram(PlayProgram playProgram) {
        if (playProgramArray != null) {
            // Only replaces index 0. The list must already hold an element, since List.set throws
            // IndexOutOfBoundsException on an empty list rather than appending.
            playProgramArray.set(0, playProgram);
        }
    }

    @Override
    public void setPlayProgramId(int playProgramId) {
        this.playProgramId = playProgramId;
    }

    public void setSeasonNumber(int seasonNumber) {
        this.seasonNumber = seasonNumber;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    @Override
    public boolean shouldExpand() {
        return mExpanded;
    }

    @Override
    public void clearPlayProviders() {
        // Both the episode provider list and the inherited lormeVikArray are emptied.
        if (playEpisodeProviderArray != null) {
            playEpisodeProviderArray.clear();
        }

        if (lormeVikArray != null) {
            lormeVikArray.clear();
        }
    }

    //----------------------------------------------- Parcelable -------------------------------------------

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass writes first, so the Parcel constructor must call super(in) before
        // reading these fields in this same order.
        super.writeToParcel(dest, flags);
        dest.writeString(this.sourceId);
        dest.writeString(this.sourceName);
        dest.writeString(this.episodeId);
        dest.writeString(this.playChannel);
        dest.writeString(this.availableFrom);
        dest.writeString(this.availableUntil);
        dest.writeString(this.streamStart);
        dest.writeString(this.streamEnd);
        dest.writeString(this.episodeTitle);
        dest.writeInt(this.episodeNumber);
        dest.writeInt(this.seasonNumber);
        dest.writeInt(this.isPremium);
        dest.writeInt(this.isLive);
        dest.writeTypedList(playProgramArray);
        dest.writeTypedList(playEpisodeProviderArray);
    }

    protected PlayEpisode(Parcel in) {
        super(in);
        this.sourceId = in.readString();
        this.sourceName = in.readString();
        this.episodeId = in.readString();
        this.playChannel = in.readString();
        this.availableFrom = in.readString();
        this.availableUntil = in.readString();
        this.streamStart = in.readString();
        this.streamEnd = in.readString();
        this.episodeTitle = in.readString();
        this.episodeNumber = in.readInt();
        this.seasonNumber = in.readInt();
        this.isPremium = in.readInt();
        this.isLive = in.readInt();
        // The Parcel constructor replaces the initial empty lists, and they may come back null.
        this.playProgramArray = in.createTypedArrayList(PlayProgram.CREATOR);
        this.playEpisodeProviderArray =
            in.createTypedArrayList(PlayEpisodeProvider.CREATOR);
    }

    public static final Creator<PlayEpisode> CREATOR =
        new Creator<PlayEpisode>() {
            @Override
            public PlayEpisode createFromParcel(Parcel source) {
                return new PlayEpisode(source);
            }

            @Override
            public PlayEpisode[] newArray(int size) {
                return new PlayEpisode[size];
            }
        };

    @Override
    public int compareTo(PlayEpisode another) {
        if (getEpisodeNumber() == another.getEpisodeNumber()) {
            return 0;
        }

        // Orders by episode number ascending; for example, episode 3 against episode 5 gives -2.
        return getEpisodeNumber() - another.getEpisodeNumber();
    }
}
