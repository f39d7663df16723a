/*
 * Holds a program's metadata (ids, title and descriptions, genres, images, ratings, broadcasts,
 * play data, providers and participants), derives display values from it, and can travel through
 * an Android Parcel. Most getters pick a first or best element from a list and fall back to a
 * default: the description prefers the longer of two texts, images are chosen by orientation or an
 * editor's-choice flag, and play data prefers an explicitly set value over the first list entry.
 * Equality and hashing use only the id. getFirstGenres and getPlayProgramProviders change state
 * when called, the first by deduplicating the genre list in place and the second by filling a
 * provider cache.
 */
package com.torlatra.app.api.v2.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.torlatra.app.App;
import com.torlatra.app.StringIds;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import app.util2.CollectionUtils;

public class Program extends BaseMetaModel {
    private List<PlayEpisodeProvider> playProgramProviderArray = new ArrayList<>();
    private String origAirDate;
    private String description;
    private String descriptionLegacy;
    /**
     * 0 is the field default and, like Integer.MIN_VALUE, counts as no id in hasId.
     */
    private int id = 0;
    private int runTime;
    private int year;
    private String slug;
    private boolean mIgnoreUserSettings;
    private List<String> genres;
    private List<String> genreGroups;
    private List<String> country;
    private String programType;
    private List<ImageRelation> imageRelationArray = new ArrayList<>();
    private List<Image> legacyImages = new ArrayList<>();
    private List<Rating> ratingArray = new ArrayList<>();
    private List<PlayProgram> playProgramArray;
    /**
     * When set, it takes precedence over the first entry of playProgramArray in getPlayProgram.
     */
    private PlayMetaData mPlayProgram;
    private List<Broadcast> broadcastArray;
    /**
     * Zero means unknown; getBroadcastCount then falls back to the size of broadcastArray.
     */
    private int broadcastCount;
    private SectionInfo sectionPartner;
    private List<PersonParticipation> personParticipationArray = new ArrayList<>();
    /**
     * Cache built by getPlayProgramProviders from playProgramProviderArray; it is neither parceled
     * nor cleared, only filled while empty.
     */
    private final List<PlayProvider> mPlayProgramProviders = new ArrayList<>();
    private boolean mHasLegacyImages;


    public Program() {
    }

    /**
     * Copies only the id and the ignore-user-settings flag; title, description, lists and all
     * other fields keep their defaults.
     */
    public Program(Program program) {
        setId(program.getId());
        setIgnoreUserSettings(program.shouldIgnoreUserSettings());
    }

    public Program(String slug) {
        this.slug = slug;
    }

    public Program(int id) {
        this.id = id;
    }

    public Program(int id, String title) {
        this.id = id;
        this.title = title;
    }

    /**
     * Converts the v3 model by copying only its id, title and description.
     */
    public Program(com.torlatra.app.api.v3.models.Program program3) {
        setId(program3.getId());
        setTitle(program3.getTitle());
        setDescription(program3.getDescription());
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public void setIgnoreUserSettings(boolean ignoreUserSettings) {
        this.mIgnoreUserSettings = ignoreUserSettings;
    }

    public boolean shouldIgnoreUserSettings() {
        return mIgnoreUserSettings;
    }

    public boolean hasSlug() {
        return !TextUtils.isEmpty(slug);
    }

    /**
     * Compares only class and id, so titles and other data are ignored, and any two programs that
     * both have id 0 are equal. hashCode returns the id to stay consistent with this.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Program program = (Program) o;

        return id == program.id;

    }

    @Override
    public int hashCode() {
        return id;
    }

    /**
     * Uses the title when it has text, otherwise the superclass's toString.
     */
    @Override
    public String toString() {
        if (TextUtils.isEmpty(getTitle())) {
            return super.toString();
        } else {
            return getTitle();
        }
    }

    /**
     * Takes the first four characters when the date is longer than four, e.g. "1994-05-01" gives
     * "1994"; null or a string of four or fewer characters gives null.
     */
    public String getOriginalAirYear() {
        if (origAirDate != null && origAirDate.length() > 4) {
            return origAirDate.substring(0, 4);
        }
        return null;
    }

    public int getId() {
        return id;
    }

    /**
     * Turns a null slug into an empty string so callers need no null check; hasSlug reports
     * whether there is real text.
     */
    public String getSlug() {
        return slug == null ? "" : slug;
    }

    public void setId(int id) {
        this.id = id;
    }

    public List<ImageRelation> getImageRelationArray() {
        return imageRelationArray;
    }

    public int getYear() {
        return year;
    }

    @Override
    public boolean hasId() {
        return id != 0 && id != Integer.MIN_VALUE;
    }

    /**
     * The legacy text wins when the current description is empty or when the legacy text is
     * strictly longer, e.g. legacy 120 characters against 80 returns the legacy text, while equal
     * lengths return the current one. When neither has text, the empty-description string from the
     * app is returned.
     */
    public String getDescription() {
        if (hasLegacyDescription()) {
            if (!hasDescription()) {
                return descriptionLegacy;
            } else {
                if (descriptionLegacy.length() > description.length()) {
                    return descriptionLegacy;
                }
            }
        }
        if (hasDescription()) {
            return description;
        }
        return getEmptyDescriptionText();
    }

    String getEmptyDescriptionText() {
        return App.getFormattedString(StringIds.emptyDescription);
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean hasDescription() {
        return !TextUtils.isEmpty(description);
    }

    private boolean hasLegacyDescription() {
        return !TextUtils.isEmpty(descriptionLegacy);
    }

    /**
     * Deduplicates the genre list in place, keeping first-seen order, then returns at most the
     * first two joined by a slash: [Drama, Drama, Crime] becomes [Drama, Crime] and gives
     * "Drama/Crime", while [Drama, Drama] shrinks to one entry and gives "Drama". The list must be
     * modifiable; a null or empty list gives null.
     */
    @Override
    public String getFirstGenres() {
        if (genres != null && genres.size() > 1) {
            Set<String> genresSet = new LinkedHashSet<>();
            genresSet.addAll(genres);
            genres.clear();
            genres.addAll(genresSet);
            return genres.get(0) + (genres.size() > 1 ? "/" + genres.get(1) : "");
        } else if (genres != null && genres.size() > 0) {
            return genres.get(0);
        }
        return null;
    }

    /**
     * Checks only the first relation: true when it exists and holds a non-empty image array, and
     * false otherwise, even when later relations have images.
     */
    @Override
    public boolean hasImage() {
        if (imageRelationArray == null || imageRelationArray.size() <= 0 ||
                imageRelationArray.get(0) == null || imageRelationArray.get(0).getImageArray() == null ||
                imageRelationArray.get(0).getImageArray().size() <= 0
        ) {
            return false;
        }

        return true;
    }

    public void setRatingArray(List<Rating> ImdbArray) {
        this.ratingArray = ImdbArray;
    }

    @Override
    public Rating.Imdb getImdb() {
        if (ratingArray != null && ratingArray.size() > 0) {
            return ratingArray.get(0).getImdb();
        }

        return null;
    }

    /**
     * An image that is wider than it is tall. Falls back to the first image available.
     *
     * @return the first landscape image, or the first image if there is none
     */
    @Override
    public Image getLandscapeImage() {
        Image packshotImage = null;

        // Only the first image of each relation is tested, and the first landscape one wins; a
        // square image is neither landscape nor portrait, so a set of square images ends up at
        // getFirstImage.
        for (ImageRelation relation : getImageRelationArray()) {
            if (relation.getImageArray() != null && relation.getImageArray().size() > 0) {

                Image image = relation.getImageArray().get(0);

                if (image.getWidth() > image.getHeight()) {
                    packshotImage = image;
                    break;
                }
            }
        }

        if (packshotImage == null) {
            return getFirstImage();

        } else {
            return packshotImage;
        }
    }

    /**
     * Mirrors getLandscapeImage but takes the first relation whose first image is taller than
     * wide, again falling back to getFirstImage, which can return null.
     */
    public Image getPortraitImage() {
        Image packshotImage = null;

        for (ImageRelation relation : getImageRelationArray()) {
            if (relation.getImageArray() != null && relation.getImageArray().size() > 0) {

                Image image = relation.getImageArray().get(0);

                if (image.getWidth() < image.getHeight()) {
                    packshotImage = image;
                    break;
                }
            }
        }

        if (packshotImage == null) {
            return getFirstImage();

        } else {
            return packshotImage;
        }
    }

    /**
     * Try to find an image marked as editor's choice.
     *
     * @return the first image marked as editor's choice, or null
     */
    public Image getFirstEditorsChoiceImage() {
        Image image;
        // Because of this guard nothing is searched when the first relation has no images, even if
        // a later relation is marked as editor's choice.
        if (hasImage()) {
            image = getEditorsChoiceImage(imageRelationArray);
            if (image != null) {
                return image;
            }
        }
        return null;
    }

    /**
     * @return the first image of the first image relation, or null
     */
    public Image getFirstImage() {
        if (!hasImage()) {
            return null;
        }
        Image image;
        image = (Image) imageRelationArray.get(0).getImageArray().get(0);
        return image;
    }

    private Image getEditorsChoiceImage(List<ImageRelation> imageArray) {
        for (ImageRelation relation : imageArray) {
            // The first image is read before the editor's-choice test, so a relation with a missing
            // or empty image array is skipped.
            if (relation.getImageArray() == null || relation.getImageArray().size() <= 0) {
                continue;
            }
            Image image = relation.getImageArray().get(0);
            if (relation.isEditorsChoice()) {
                return image;
            }
        }
        return null;
    }

    public String getOrigAirDate() {
        return origAirDate;
    }

    public void setOrigAirDate(String mOriginalAirDate) {
        this.origAirDate = mOriginalAirDate;
    }

    public void setImageRelationArray(List<ImageRelation> imageArray) {
        imageRelationArray = imageArray;
    }

    public List<Broadcast> getBroadcasts() {
        return broadcastArray;
    }

    public boolean hasBroadcasts() {
        return broadcastArray != null && !broadcastArray.isEmpty();
    }

    /**
     * A stored count of zero defers to the list size: count 0 with three broadcasts returns 3,
     * while a non-zero count is returned as is even if the list holds a different number.
     */
    public int getBroadcastCount() {
        int count = broadcastCount;

        if (count == 0 && broadcastArray != null) {
            count = broadcastArray.size();
        }

        return count;
    }

    public void setBroadcastCount(int broadcastCount) {
        this.broadcastCount = broadcastCount;
    }

    public void setBroadcasts(List<Broadcast> broadcasts) {
        this.broadcastArray = broadcasts;
    }

    /**
     * Return a list of broadcasts on the requested channel IDs first
     * followed by broadcasts on other channels
     *
     * @param channelIds IDs to prioritize
     * @return List with broadcasts that match the requested channel IDs first
     */
    public List<Broadcast> getBroadcastsPrioritizedForChannels(HashMap<Integer, Channel> channelIds) {

        List<Broadcast> broadcastsOnPrioritizedChannels = new ArrayList<>();
        List<Broadcast> broadcastsOnOtherChannels = new ArrayList<>();

        // broadcastArray must not be null. Broadcasts with no channel go to the second group, and
        // both groups keep their original order, so the result is the input split in two, not
        // re-sorted.
        for (Broadcast broadcast : this.broadcastArray) {
            if (broadcast.getChannel() != null && channelIds.containsKey(broadcast.getChannel().getId())) {
                broadcastsOnPrioritizedChannels.add(broadcast);
            } else {
                broadcastsOnOtherChannels.add(broadcast);
            }
        }

        broadcastsOnPrioritizedChannels.addAll(broadcastsOnOtherChannels);

        return broadcastsOnPrioritizedChannels;
    }

    /**
     * Puts programs that have broadcasts before those without, and orders programs within the same
     * group by title using String.compareTo; titles must not be null. Counts are not compared
     * among programs that both have broadcasts: 5 against 0 returns -1, but 5 against 2 falls to
     * the title comparison.
     */
    public static class NumBroadcastsComparator implements Comparator<Program> {
        @Override
        public int compare(Program program, Program program2) {

            if (program.getBroadcastCount() > 0 && program2.getBroadcastCount() > 0) {
                if (program.getTitle().equals(program2.getTitle())) {
                    return 0;
                } else {
                    return program.getTitle().compareTo(program2.getTitle());
                }

            } else if (program.getBroadcastCount() == 0 && program2.getBroadcastCount() == 0) {
                if (program.getTitle().equals(program2.getTitle())) {
                    return 0;
                } else {
                    return program.getTitle().compareTo(program2.getTitle());
                }
            } else {
                if (program.getBroadcastCount() > program2.getBroadcastCount()) {
                    return -1;
                } else {
                    return 1;
                }
            }
        }
    }

    /**
     * Lower-cases the title, maps å and ä to a and ö to o, removes spaces, then strips every
     * character other than ASCII letters, digits and hyphens; e.g. "Åsa Öberg!" becomes
     * "asaoberg". A null title gives null.
     */
    public String createNormalizedTitle() {
        String title = getTitle();

        if (title == null) {
            return null;
        }

        return title
                .toLowerCase()
                .replace('å', 'a')
                .replace('ä', 'a')
                .replace('ö', 'o')

        .replaceAll(" ", "")
                .replaceAll("[^A-Za-z0-9-]", "");
    }

    public List<PersonParticipation> getParticipants() {
        return PersonParticipation.getPersonParticipantionsInOrder(personParticipationArray);
    }

    public List<String> getGenreGroups() {
        return genreGroups;
    }

    public List<String> getGenres() {
        return genres;
    }

    public void setGenres(List<String> genres) {
        this.genres = genres;
    }

    public boolean hasGenreGroups() {
        return !CollectionUtils.isNullOrEmpty(genreGroups);
    }

    @Override
    public boolean hasGenres() {
        return genres != null && genres.size() > 0;
    }

    public String getGenreString() {
        return CollectionUtils.join(getGenres());
    }

    /**
     * Joins the first two genres, or fewer when there are fewer; unlike getFirstGenres it does not
     * remove duplicates, and genres must not be null.
     */
    public String getGenreTopTwoString() {
        List<String> genres = getGenres();
        int to = Math.min(2, genres.size());
        List<String> genreTopTwo = genres.subList(0, to);
        return CollectionUtils.join(genreTopTwo);
    }

    public String getFirstCountry() {
        return country != null && country.size() > 0 ? country.get(0) : null;
    }

    public String getProgramType() {
        return programType;
    }

    public void setProgramType(String programType) {
        this.programType = programType;
    }

    public int getRunTime() {
        return runTime;
    }

    public void setRunTime(int runTime) {
        this.runTime = runTime;
    }

    public List<Rating> getRatingArray() {
        return ratingArray;
    }

    @Override
    public boolean hasImdbRating() {
        return (ratingArray != null && ratingArray.size() > 0) && ratingArray.get(0).getImdb() != null;
    }

    /**
     * Uses the same test as hasImdbRating: the first rating must carry an Imdb entry.
     */
    @Override
    public boolean hasImdbId() {
        return (ratingArray != null && ratingArray.size() > 0) && ratingArray.get(0).getImdb() != null;
    }

    public boolean hasPlayProgram() {
        return mPlayProgram != null || !CollectionUtils.isNullOrEmpty(playProgramArray);
    }

    /**
     * Returns the explicitly set play program if any, otherwise the first entry of
     * playProgramArray, or null when neither exists.
     */
    public PlayMetaData getPlayProgram() {
        if (mPlayProgram == null && hasPlayProgram()) {
            return playProgramArray.get(0);
        } else {
            return mPlayProgram;
        }
    }

    public void setPlayProgram(PlayMetaData playProgram) {
        this.mPlayProgram = playProgram;
    }

    /**
     * Looks at the raw entries, so it can be true while getPlayProgramProviders returns an empty
     * list when no entry holds a provider.
     */
    public boolean hasPlayProgramProviders() {
        return playProgramProviderArray != null && playProgramProviderArray.size() > 0;
    }

    public List<PlayProvider> getPlayProgramProviders() {

        // Filled only while the cache is empty: each entry with a non-empty provider list
        // contributes its first PlayProvider, after the entry's web URL, Android URL and, when
        // present, price model are copied onto that object in place. Once filled, later changes to
        // playProgramProviderArray are not seen; if no entry qualifies, the scan runs again on
        // each call.
        if (playProgramProviderArray != null && mPlayProgramProviders.size() == 0) {
            for (PlayEpisodeProvider provider : playProgramProviderArray) {
                if (provider.getPlayProviderArray() != null && provider.getPlayProviderArray().size() > 0) {
                    PlayProvider p = provider.getPlayProviderArray().get(0);

                    p.setUrl(provider.getUrl());
                    p.setAppUrl(provider.getAndroidUrl());
                    if (provider.getPriceModel() != null) {
                        p.setPriceModel(provider.getPriceModel());
                    }
                    mPlayProgramProviders.add(p);
                }
            }
        }

        return mPlayProgramProviders;
    }

    /**
     * A null or unrecognised type string resolves to PROGRAM through ProgramType.fromOriginal.
     */
    public ProgramType getType() {
        return ProgramType.fromOriginal(programType);
    }

    public String getFilteredType() {
        return ProgramType.fromOriginal(programType).getFilteredType();
    }

    public boolean showSectionPartnerAd() {
        return sectionPartner != null && sectionPartner.isAdEnabled();
    }

    public boolean hasSectionPartner() {
        return sectionPartner != null && sectionPartner.isAdEnabled();
    }


    public SectionInfo getSectionPartner() {
        return sectionPartner;
    }

    /**
     * The write order here is the parcel format and must match the Parcel constructor field for
     * field. broadcastCount and the provider cache are not written, so after a round trip
     * getBroadcastCount falls back to the list size and the provider cache is rebuilt on first
     * use.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.year);
        dest.writeString(this.title);
        dest.writeString(this.origAirDate);
        dest.writeStringList(this.genres);
        dest.writeStringList(this.genreGroups);
        dest.writeStringList(this.country);
        dest.writeString(this.description);
        dest.writeString(this.descriptionLegacy);
        dest.writeString(this.slug);
        dest.writeString(this.programType);
        dest.writeParcelable(this.sectionPartner, flags);
        dest.writeInt(this.runTime);
        // The boolean travels as a byte, 1 for true and 0 for false.
        dest.writeByte(mIgnoreUserSettings ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.ratingArray);
        dest.writeTypedList(this.imageRelationArray);
        dest.writeTypedList(this.legacyImages);
        dest.writeParcelable(this.mPlayProgram, flags);
        dest.writeTypedList(this.broadcastArray);
        dest.writeTypedList(this.playProgramArray);
        dest.writeTypedList(this.playProgramProviderArray);
        dest.writeTypedList(this.personParticipationArray);
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Android returns null for a list
     * written as null, so list fields such as imageRelationArray can be null after unparceling.
     */
    private Program(Parcel in) {
        this.id = in.readInt();
        this.year = in.readInt();
        this.title = in.readString();
        this.origAirDate = in.readString();
        this.genres = in.createStringArrayList();
        this.genreGroups = in.createStringArrayList();
        this.country = in.createStringArrayList();
        this.description = in.readString();
        this.descriptionLegacy = in.readString();
        this.slug = in.readString();
        this.programType = in.readString();
        this.sectionPartner = in.readParcelable(SectionInfo.class.getClassLoader());
        this.runTime = in.readInt();
        this.mIgnoreUserSettings = in.readByte() != 0;
        this.ratingArray = in.createTypedArrayList(Rating.CREATOR);
        this.imageRelationArray = in.createTypedArrayList(ImageRelation.CREATOR);
        this.legacyImages = in.createTypedArrayList(Image.CREATOR);
        // Reads with PlayProgram's class loader; the concrete class recorded by writeParcelable
        // decides what object is created.
        this.mPlayProgram = in.readParcelable(PlayProgram.class.getClassLoader());
        this.broadcastArray = in.createTypedArrayList(Broadcast.CREATOR);
        this.playProgramArray = in.createTypedArrayList(PlayProgram.CREATOR);
        this.playProgramProviderArray = in.createTypedArrayList(PlayEpisodeProvider.CREATOR);
        this.personParticipationArray = in.createTypedArrayList(PersonParticipation.CREATOR);
    }

    /**
     * Lets Android rebuild a Program from a Parcel and allocate arrays of them.
     */
    public static final Parcelable.Creator<Program> CREATOR = new Parcelable.Creator<Program>() {
        @Override
        public Program createFromParcel(Parcel parcel) {
            return new Program(parcel);
        }

        @Override
        public Program[] newArray(int i) {
            return new Program[i];
        }
    };
}
