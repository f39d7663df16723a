/*
 * Models one carousel item: an id, a priority, a title, a type string, a URL, and lists of image
 * relations, programs and episodes. It picks a display image by checking its own image relations
 * for a landscape image first, then falling back to the first program or episode. It also gives
 * the item's play providers, preferring one that was explicitly selected. The chosen image is
 * cached in mImageToUse, which getImage, getFirstImage and the private getImage(List) all read and
 * overwrite. That cache is also written to the parcel, so the choice survives a round trip, and
 * writeToParcel and Carousel(Parcel) must keep the same field order.
 */
package com.torlatra.app.api.v2.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import com.annimon.stream.Stream;

public class Carousel implements Parcelable {
    /**
     * Cached display image. Once it holds an image flagged landscape, getImage(List) returns it
     * without scanning the relations again.
     */
    private Image mImageToUse;
    private int id;
    private int prio;
    private String title;
    private String type;
    private String url;
    private long playProgramId;
    private long playEpisodeId;
    private List<ImageRelation> imageRelationArray = new ArrayList<>();
    private List<PlayProgram> playProgramArray = new ArrayList<>();
    private List<PlayEpisode> playEpisodeArray = new ArrayList<>();
    /**
     * Provider set through setSelectedPlayProvider; while non-null, getPlayProviders returns a set
     * holding only this provider.
     */
    private PlayProvider mSelectedLormeVik;

    public Carousel() {
    }

    private Image getDefaultLandscapeImage() {
        if (hasDefaultImage()) {
            return getImage(imageRelationArray);
        }
        return null;
    }

    /**
     * Starts from the first image of the first default relation, but for PLAY_PROGRAM and
     * PLAY_EPISODE it overwrites that with the first image of the first relation of the first
     * program or episode, or null if that list is empty; other types keep the default image.
     */
    private Image getFirstImage() {
        if (hasDefaultImage()) {
            mImageToUse = imageRelationArray.get(0).getImage();
        }
        // getType never returns null, because Type.fromString falls back to NONE, so switching on
        // it cannot throw.
        switch (getType()) {
            case PLAY_PROGRAM:
                mImageToUse = playProgramArray != null && !playProgramArray.isEmpty() ? playProgramArray.get(0).getImageRelationArray().get(0).getImage() : null;
                break;
            case PLAY_EPISODE:
                mImageToUse = playEpisodeArray != null && !playEpisodeArray.isEmpty() ? playEpisodeArray.get(0).getImageRelationArray().get(0).getImage() : null;
                break;
        }

        return mImageToUse;
    }

    private boolean hasDefaultImage() {
        return imageRelationArray != null && !imageRelationArray.isEmpty();
    }

    private boolean hasDefaultLandscapeImage() {
        return hasDefaultImage() && getImage(imageRelationArray) != null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getId() {
        return id;
    }

    /**
     * For example, a PLAY_EPISODE carousel with no landscape default relation returns the first
     * episode's landscape image, or getDefaultLandscapeImage() (possibly null) when there are no
     * episodes.
     */
    public Image getImage() {
        /**
         * First look into the default imageRelation array, and fall
         * back to the video specific image if not found.
         */
        if (hasDefaultLandscapeImage()) {
            return getDefaultLandscapeImage();
        }

        switch (getType()) {
            case PLAY_PROGRAM:
                return playProgramArray != null && !playProgramArray.isEmpty() ? playProgramArray.get(0).getLandscapeImage() : getDefaultLandscapeImage();
            case PLAY_EPISODE:
                return playEpisodeArray != null && !playEpisodeArray.isEmpty() ? playEpisodeArray.get(0).getLandscapeImage() : getDefaultLandscapeImage();
            case LINK:
                return getFirstImage();
            case NONE:
                return getFirstImage();
        }
        return getFirstImage();
    }

    /**
     * Reads index 0 of the lists with no emptiness check, so hasImdbRating() is the guard to call
     * first; every type other than PLAY_PROGRAM is read through the first episode's program.
     */
    public double getImdbRating() {
        if (getType() != null) {
            if (getType().equals(Type.PLAY_PROGRAM))
                return playProgramArray.get(0).getProgramArray().get(0).getImdb().getRating();
            else
                return playEpisodeArray.get(0).getPlayProgram().getImdb().getRating();
        }
        return 0;
    }

    public List<PlayEpisode> getPlayEpisodeArray() {
        return playEpisodeArray;
    }

    public long getPlayEpisodeId() {
        return playEpisodeId;
    }

    public List<PlayProgram> getPlayProgramArray() {
        return playProgramArray;
    }

    public long getPlayProgramId() {
        return playProgramId;
    }

    /**
     * A LinkedHashSet keeps providers in first-seen order and drops any that equal one already
     * added.
     */
    public Set<PlayProvider> getPlayProviders() {
        final LinkedHashSet<PlayProvider> playProvidersSet = new LinkedHashSet<>();

        if (mSelectedLormeVik != null) {
            playProvidersSet.add(mSelectedLormeVik);
            return playProvidersSet;
        }

        if (getType() != null) {
            if (getType().equals(Type.PLAY_PROGRAM)) {
                // Programs with no providers are filtered out; for episodes an empty provider list
                // simply adds nothing to the set.
                Stream.of(getPlayProgramArray())
                        .filter(p -> p.getPlayProviders().size() > 0)
                        .flatMap(p -> Stream.of(p.getPlayProviders()))
                        .forEach(playProvidersSet::add);
            } else if (getType().equals(Type.PLAY_EPISODE)) {
                Stream.of(getPlayEpisodeArray())
                        .flatMap(p -> Stream.of(p.getPlayProviders()))
                        .forEach(playProvidersSet::add);
            }
        }
        return playProvidersSet;
    }

    public int getPrio() {
        return prio;
    }

    public PlayProvider getSelectedPlayProvider() {
        return mSelectedLormeVik;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Parses the stored string on every call, so a null or unrecognised type reads as NONE.
     */
    public Type getType() {
        return Type.fromString(type);
    }

    public String getUrl() {
        return url;
    }

    /**
     * getFirstImage() may update the cached mImageToUse as a side effect.
     */
    public boolean hasImage() {
        return hasLandscapeImage() || getFirstImage() != null;
    }

    public boolean hasImdbRating() {
        if (getType() != null) {
            if (getType().equals(Type.PLAY_PROGRAM)) {
                return playProgramArray != null && !playProgramArray.isEmpty() && playProgramArray.get(0).hasImdbRating();
            } else {
                return playEpisodeArray != null && !playEpisodeArray.isEmpty() && playEpisodeArray.get(0).getPlayProgram().hasImdbRating();
            }
        }
        return false;
    }

    /**
     * For LINK and NONE, getImage(imageRelationArray) may cache a scanned image in mImageToUse as
     * a side effect.
     */
    public boolean hasLandscapeImage() {
        /**
         * First look into the default imageRelation array, and fall
         * back to the program or episode specific image if not found.
         */
        if (hasDefaultLandscapeImage()) {
            return true;
        }

        switch (getType()) {
            case PLAY_PROGRAM:
                return playProgramArray != null && !playProgramArray.isEmpty() && playProgramArray.get(0).hasLandscapeImage();
            case PLAY_EPISODE:
                return playEpisodeArray != null && !playEpisodeArray.isEmpty() && playEpisodeArray.get(0).hasLandscapeImage();
            case LINK:
                return getImage(imageRelationArray) != null;
            case NONE:
                return getImage(imageRelationArray) != null;
        }
        return getImage(imageRelationArray) != null;
    }

    public boolean hasPlayEpisode() {
        return playEpisodeArray != null && playEpisodeArray.size() > 0;
    }

    public boolean hasPlayProgram() {
        return playProgramArray != null && playProgramArray.size() > 0;
    }

    public void setPriority(int prio) {
        this.prio = prio;
    }

    public void setSelectedPlayProvider(PlayProvider playProvider) {
        this.mSelectedLormeVik = playProvider;
    }

    /**
     * Writes fields in the exact order Carousel(Parcel) reads them; adding a field means changing
     * both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.mImageToUse, flags);
        dest.writeInt(this.id);
        dest.writeInt(this.prio);
        dest.writeString(this.title);
        dest.writeString(this.type);
        dest.writeString(this.url);
        dest.writeLong(this.playProgramId);
        dest.writeLong(this.playEpisodeId);
        dest.writeTypedList(this.imageRelationArray);
        dest.writeTypedList(this.playProgramArray);
        dest.writeTypedList(this.playEpisodeArray);
        dest.writeParcelable(this.mSelectedLormeVik, flags);
    }

    /**
     * Wraps a single episode: the type is stored as the episode wire string so getType() returns
     * PLAY_EPISODE, while id, prio and playProgramId stay 0.
     */
    public Carousel(PlayEpisode vod) {
        this.title = vod.getPlayProgram().getTitle();
        this.type = Type.getValue(Type.PLAY_EPISODE);
        this.url = vod.getUrl();
        this.playEpisodeId = vod.getPlayEpisodeId();
        this.playEpisodeArray.add(vod);
    }

    /**
     * Returns the cached landscape image if one exists. Otherwise it scans each relation's first
     * image, skipping relations with no images and images that are not wider than tall. An
     * editor's-choice image wins and stops the scan. Example: A (800x600, not editor's choice) is
     * taken first, then B (1200x600, editor's choice) replaces it, so B is returned. A non-editor
     * image replaces the current choice only when that choice is null or not flagged landscape.
     */
    private Image getImage(List<ImageRelation> imageAPIV2List) {
        if (mImageToUse != null && mImageToUse.isLandscape()) {
            return mImageToUse;
        }
        for (ImageRelation imageRelation : imageAPIV2List) {
            if (imageRelation.getImageArray().isEmpty()) {
                continue;
            }
            Image image = imageRelation.getImageArray().get(0);
            // Square images count as non-landscape too, so a 600x600 image is skipped.
            if (image.getWidth() <= image.getHeight()) {
                continue;
            } else {
                if (imageRelation.isEditorsChoice()) {
                    mImageToUse = image;
                    break;
                } else {
                    if (mImageToUse == null || !mImageToUse.isLandscape()) {
                        mImageToUse = image;
                    } else {
                        continue;
                    }
                }
            }
        }
        // Flagging the result as landscape makes the early return at the top hit on later calls,
        // so the scan runs only until something is found.
        if (mImageToUse != null) {
            mImageToUse.setIsPortrait(false);
            mImageToUse.setIsLandscape(true);
        }
        return mImageToUse;
    }

    /**
     * Reads the fields in the same order writeToParcel writes them; the lists are rebuilt through
     * each element type's CREATOR.
     */
    protected Carousel(Parcel in) {
        this.mImageToUse = in.readParcelable(Image.class.getClassLoader());
        this.id = in.readInt();
        this.prio = in.readInt();
        this.title = in.readString();
        this.type = in.readString();
        this.url = in.readString();
        this.playProgramId = in.readLong();
        this.playEpisodeId = in.readLong();
        this.imageRelationArray = in.createTypedArrayList(ImageRelation.CREATOR);
        this.playProgramArray = in.createTypedArrayList(PlayProgram.CREATOR);
        this.playEpisodeArray = in.createTypedArrayList(PlayEpisode.CREATOR);
        this.mSelectedLormeVik = in.readParcelable(PlayProvider.class.getClassLoader());
    }

    /**
     * Maps type strings to constants; NONE holds the empty string and is also the fallback for
     * unknown values.
     */
    public enum Type {
        PLAY_PROGRAM("playProgram"),
        PLAY_EPISODE("playEpisode"),
        LINK("link"),
        NONE("");

        private String value;

        Type(String value) {
            this.value = value;
        }

        /**
         * Matching is exact and case-sensitive, so "PlayProgram" resolves to NONE, not
         * PLAY_PROGRAM.
         */
        public static Type fromString(String itemType) {
            for (Type type : Type.values()) {
                if (type.value.equals(itemType)) {
                    return type;
                }
            }
            return NONE;
        }

        /**
         * Gives the string form that the episode constructor stores in the type field.
         */
        static String getValue(Type type) {
            return type.value;
        }
    }

    /**
     * Lets Android rebuild a Carousel, or an array of them, from a Parcel through the protected
     * constructor.
     */
    public static final Parcelable.Creator<Carousel> CREATOR = new Parcelable.Creator<Carousel>() {
        @Override
        public Carousel createFromParcel(Parcel source) {
            return new Carousel(source);
        }

        @Override
        public Carousel[] newArray(int size) {
            return new Carousel[size];
        }
    };
}
