/*
 * Holds a metadata record (ids, title, description, url, program type, images, providers,
 * categories and genres) and turns it into display values. Most getters use the record's own
 * fields first and fall back to the first attached Program. Several getters cache results in
 * instance state: the partner provider, the deduplicated category list, and one Image in
 * mImageToUse that the editors'-choice, landscape and portrait pickers all read and overwrite, so
 * the image returned can depend on which picker ran first. hasImage also records whether legacy
 * images are in use, and the public image getters call it before they read that flag. The Parcel
 * constructor reads fields in exactly the order writeToParcel writes them.
 */
package com.torlatra.app.api.v2.models;

import app.ui.selection.Identifiable;

import util.TypeCheckerHelpers;

import android.os.Parcel;
import android.text.TextUtils;

import com.torlatra.app.App;
import com.torlatra.app.StringIds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import app.util2.CollectionUtils;
import com.annimon.stream.Stream;
import com.annimon.stream.Optional;

public abstract class PlayMetaData extends PlayProviderBaseModel implements Identifiable {
    int id;
    String description;

    int programId;
    int playProgramId;
    String programType;
    String url;

    private List<ImageRelation> imageRelationArray = new ArrayList<>();
    private List<Image> legacyImages = new ArrayList<>();
    List<Program> programArray = new ArrayList<>();
    List<PlayProvider> lormeVikArray = new ArrayList<>();
    List<PlayCategory> playCategoryRelationArray = new ArrayList<>();
    private List<String> genres = new ArrayList<>();

    /**
     * Lazily filled by getPartnerProvider or hasPartnerProvider. Once set, it is returned even
     * after setPlayProviders or clearPlayProviders change the provider list.
     */
    private PlayProvider mPlayPartnerProvider;

    private String lormeVikId;

    private boolean mIgnoreBradeVik;
    /**
     * Set to true only inside hasImage, and only when the first image relation has no image list.
     * Nothing here sets it back to false.
     */
    private boolean mHasLegacyImages;
    /**
     * Shared by getEditorsChoiceImage, getLandscapeImage and getPortraitImage. Each of them
     * returns this image early when its flag matches, and sets the flags on the image it picks.
     */
    private Image mImageToUse;
    private boolean mShouldBeExpanded;
    /**
     * Makes getPlayCategories deduplicate only once per object. A parcelled copy starts with false
     * and deduplicates again.
     */
    private boolean mIsCategoriesMangled;

    /**
     * getSlug must not return null, because hasId calls isEmpty on it.
     */
    public abstract boolean isSingleEpisode();
    public abstract int getPlayEpisodeId();
    public abstract int getProviderDifference();
    public abstract String getSlug();
    public abstract void setIsSingleEpisode(boolean episode);

    PlayMetaData() {
    }

    /**
     * Copies only the id, the ignore-user-settings flag and the expanded flag. Lists, text and
     * caches start empty or null in the copy.
     */
    public PlayMetaData(PlayMetaData fromMetaData) {
        this(fromMetaData.getId());
        setIgnoreUserSettings(fromMetaData.shouldIgnoreUserSettings());
        setShouldBeExpanded(fromMetaData.getShouldBeExpanded());
    }

    PlayMetaData(int id) {
        this.id = id;
    }

    /**
     * Fields must be read in the same order and with the same types that writeToParcel uses.
     * Booleans travel as ints, where 1 means true. The list fields are already non-null ArrayLists
     * because field initializers run before this body.
     */
    PlayMetaData(Parcel in) {
        this.id = in.readInt();
        this.title = in.readString();
        this.description = in.readString();
        this.url = in.readString();
        this.programId = in.readInt();
        this.lormeVikId = in.readString();
        this.playProgramId = in.readInt();
        this.programType = in.readString();
        this.mIgnoreBradeVik = in.readInt() == 1;
        in.readTypedList(imageRelationArray, ImageRelation.CREATOR);
        in.readTypedList(legacyImages, Image.CREATOR);
        in.readTypedList(lormeVikArray, PlayProvider.CREATOR);
        in.readTypedList(programArray, Program.CREATOR);
        in.readTypedList(playCategoryRelationArray, PlayCategory.CREATOR);
        mShouldBeExpanded = in.readInt() == 1;
        in.readStringList(genres);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        // Equality depends only on id, so two different subclasses with the same id are equal;
        // hashCode below uses the same id.
        return obj == this || (obj instanceof PlayMetaData && this.id == ((PlayMetaData) obj).getId());
    }

    public String getAllPlayProviders() {
        if (!hasPlayProviders()) {
            return "";
        }
        List<String> names = new ArrayList<>();
        for (PlayProvider provider : getPlayProviders()) {
            names.add(provider.getName());
        }

        // For example, providers named A and B give "A, B"; no providers give "".
        return TextUtils.join(", ", names);
    }

    public String getDescription() {
        // A null or empty own description falls back to the first program's description, which may
        // itself be null.
        if (TextUtils.isEmpty(this.description) && hasProgram()) {
            return getProgram().getDescription();
        }

        return this.description;
    }

    public Image getFirstEditorsChoiceImage() {
        // hasImage must run before the flag is read, because it is the call that sets
        // mHasLegacyImages.
        if (hasImage()) {
            if (!mHasLegacyImages) {
                return getEditorsChoiceImage(imageRelationArray);
            }
            else {
                // With legacy images, the first legacy image is returned whether or not it is an
                // editors' choice.
                return legacyImages.get(0);
            }
        }

        return null;
    }

    @Override
    public String getFirstGenres() {
        return TypeCheckerHelpers.first(genres);
    }

    public String getGenreString() {
        return CollectionUtils.join(getGenres());
    }

    public List<String> getGenres() {
        return this.genres;
    }

    public int getId() {
        return this.id;
    }

    List<ImageRelation> getImageRelationArray() {
        return imageRelationArray;
    }

    @Override
    public Rating.Imdb getImdb() {
        if (hasImdbRating()) {
            // Only the first rating entry of the first program is consulted.
            return getProgram().getRatingArray().get(0).getImdb();
        }

        return null;
    }

    @Override
    public Image getLandscapeImage() {
        if (hasImage()) {
            if (mHasLegacyImages) {
                return legacyImages.get(0);
            }
            else {
                Image image = getLandscapeImage(imageRelationArray);
                return image == null ? getFirstImage() : image;
            }
        }

        return null;
    }

    public List<Image> getLegacyImages() {
        return legacyImages;
    }

    public PlayProvider getPartnerProvider() {
        // When no provider has the slug, the cache stays null and the search repeats on every
        // call.
        if (mPlayPartnerProvider == null && hasPlayProviders()) {
            Optional<PlayProvider> temp = Stream.of(getPlayProviders())
                    .filter(provider -> "velbelor-tv".equals(provider.getSlug()))
                    .findFirst();
            if (temp.isPresent()) {
                mPlayPartnerProvider = temp.get();
            }
        }

        return mPlayPartnerProvider;
    }

    public List<PlayCategory> getPlayCategories() {
        // Removes duplicate categories once, keeping the first one for each category id.
        if (!mIsCategoriesMangled && this.playCategoryRelationArray != null) {
            // A LinkedHashMap keeps first-seen order. For example, category ids 3, 5, 3 become the
            // entries for 3 and 5 in that order, and the second 3 is dropped.
            HashMap<Integer, PlayCategory> map = new LinkedHashMap<>();
            for (PlayCategory pc : this.playCategoryRelationArray) {
                if (!map.containsKey(pc.getCategoryId())) {
                    map.put(pc.getCategoryId(), pc);
                }
            }

            this.playCategoryRelationArray = new ArrayList<>(map.values());
            mIsCategoriesMangled = true;
        }

        return this.playCategoryRelationArray;
    }

    public List<String> getPlayCategoriesAsStrings() {
        List<String> names = new ArrayList<>(getPlayCategories().size());
        for (PlayCategory category : getPlayCategories()) {
            names.add(category.getName());
        }
        return names;
    }

    public String getPlayCategoriesShort() {
        List<String> names = new ArrayList<>();
        for (PlayCategory category : getPlayCategories()) {
            // Each category name needs at least two characters, or substring throws. For example,
            // "Drama" becomes "dr".
            names.add(category.getName().substring(0, 2).toLowerCase());
        }
        return TextUtils.join(",", names);
    }

    public int getPlayProgramId() {
        // A playProgramId of 0 means unset, so the record id is used instead.
        return this.playProgramId == 0 ? getId() : this.playProgramId;
    }

    public PlayProvider getPlayProvider(int providerId) {
        // This is a linear search that returns the first provider with the id, or null. It assumes
        // the provider list is not null.
        for (PlayProvider provider : getPlayProviders()) {
            if (provider.getId() == providerId) {
                return provider;
            }
        }

        return null;
    }

    public String getPlayProviderId() {
        return this.lormeVikId;
    }

    public List<String> getPlayProviderSlugsAsStrings() {
        List<String> slugs = new ArrayList<>(getPlayProviders().size());
        for (PlayProvider provider : getPlayProviders()) {
            slugs.add(provider.getSlug());
        }
        return slugs;
    }

    @Override
    public List<PlayProvider> getPlayProviders() {
        return lormeVikArray;
    }

    /**
     * Returns a new list, so changes to it do not affect lormeVikArray.
     */
    public List<PlayProvider> getPlayProvidersWithoutPartner() {
        return Stream.ofNullable(lormeVikArray)
                .filter(provider -> !"velbelor-tv".equals(provider.getSlug()))
                .toList();
    }

    public Image getPortraitImageIfAvailable() {
        // The program's images are preferred over the record's own images. Both paths go through
        // getPortraitImage, which writes the shared mImageToUse.
        if (hasProgram() && getProgram().hasImage()) {
            return getPortraitImage(getProgram().getImageRelationArray());
        }

        if (hasImage()) {
            if (mHasLegacyImages) {
                return legacyImages.get(0);
            }
            else {
                return getPortraitImage(imageRelationArray);
            }
        }

        return null;
    }

    public String getPrettyProgramType() {
        String programType = getProgramType();
        // A null type from both the record and the program shows the localized default string.
        return programType == null ? App.getFormattedString(StringIds.DEFAULT_PROGRAM_TYPE) : programType;
    }

    public Program getProgram() {
        // Only the first program is ever used; see setProgram.
        return hasProgram() ? programArray.get(0) : null;
    }

    public int getProgramId() {
        return programId;
    }

    public String getProgramType() {
        // An explicit programType, even an empty one, wins over the program's type.
        if (this.programType == null && hasProgramType()) {
            return this.programArray.get(0).getProgramType();
        }
        else {
            return this.programType;
        }
    }

    public boolean getShouldBeExpanded() {
        return mShouldBeExpanded;
    }

    public String getUrl() {
        return url;
    }

    public boolean hasAdvertiserPlayProgram() {
        for (PlayProvider provider : getPlayProviders()) {
            if (provider.isAdvertiser()) {
                return true;
            }
        }

        return false;
    }

    public boolean hasDescription() {
        return this.description != null;
    }

    @Override
    public boolean hasGenres() {
        return this.genres != null && this.genres.size() > 0;
    }

    @Override
    public boolean hasId() {
        // Zero and Integer.MIN_VALUE both count as unset ids. A non-empty slug alone is enough for
        // this to return true.
        return (this.playProgramId != 0 && this.playProgramId != Integer.MIN_VALUE) ||
                (this.id != 0 && this.id != Integer.MIN_VALUE) ||
                !getSlug().isEmpty();
    }

    @Override
    public boolean hasImage() {
        // Only the first relation is inspected. When it has a non-null image list, its size
        // decides the result and legacy images are not checked.
        if (imageRelationArray != null && imageRelationArray.size() > 0) {
            ImageRelation imageRelation = imageRelationArray.get(0);
            if (imageRelation != null && imageRelation.getImageArray() != null) {
                return imageRelation.getImageArray().size() > 0;
            }
        }

        // This side effect is what the image getters rely on to choose between legacy images and
        // relations.
        if (legacyImages != null && legacyImages.size() > 0) {
            mHasLegacyImages = true;
            if (legacyImages.size() > 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean hasImdbId() {
        // An empty provider source id counts the same as a missing one.
        return getImdb() != null && getImdb().getProviderSourceId() != null && !getImdb().getProviderSourceId().equals("");
    }

    @Override
    public boolean hasImdbRating() {
        return getProgram() != null && getProgram().getRatingArray() != null && getProgram().getRatingArray().size() > 0 && getProgram().getRatingArray().get(0).getImdb() != null;
    }

    public boolean hasLandscapeImage() {
        // This looks only at image relations, not legacy images, and it may overwrite mImageToUse.
        return hasImage() && getLandscapeImage(imageRelationArray) != null;
    }

    public boolean hasLegacyImages() {
        return legacyImages != null && legacyImages.size() > 0;
    }

    public boolean hasPartnerProvider() {
        if (mPlayPartnerProvider == null && hasPlayProviders()) {
            Optional<PlayProvider> temp = Stream.of(getPlayProviders())
                    .filter(provider -> provider.getSlug() != null && provider.getSlug().equals("velbelor-tv"))
                    .findFirst();
            if (temp.isPresent()) {
                mPlayPartnerProvider = temp.get();
            }

            return temp.isPresent();
        }

        return mPlayPartnerProvider != null;
    }

    public boolean hasPlayProgramId() {
        return this.playProgramId != 0;
    }

    public boolean hasPlayProviders() {
        return lormeVikArray != null && lormeVikArray.size() > 0;
    }

    private boolean hasProgramType() {
        return getProgram() != null;
    }

    public boolean hasProgram() {
        return programArray != null && programArray.size() > 0;
    }

    @Override
    public int hashCode() {
        return (31 + this.id);
    }

    /**
     * Checks if a metadata object needs more information.
     *
     * @return True if it needs more data, otherwise false.
     */
    public boolean needsMoreData() {
        // A record needs more data when its id is 0, or when its title or its resolved description
        // (after the program fallback) is null or empty.
        if (getId() == 0) {
            return true;
        }

        if (getTitle() == null || getDescription() == null) {
            return true;
        }

        if (TextUtils.isEmpty(getDescription())) {
            return true;
        }

        return false;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setGenres(List<String> genres) {
        this.genres = genres;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIgnoreUserSettings(boolean show) {
        mIgnoreBradeVik = show;
    }

    public void setImageRelationArray(List<ImageRelation> images) {
        this.imageRelationArray = images;
    }

    public void setLegacyImages(List<Image> images) {
        legacyImages = images;
    }

    public void setPlayProgramId(int id) {
        this.playProgramId = id;
    }

    public void setPlayProviderId(String id) {
        lormeVikId = id;
    }

    public void setPlayProviders(List<PlayProvider> providers) {
        this.lormeVikArray = providers;
    }

    public void setProgram(Program program) {
        // Appends rather than replaces. If a program is already present, getProgram keeps
        // returning the earlier one.
        programArray.add(program);
    }

    public void setProgramArray(List<Program> program) {
        this.programArray = program;
    }

    public void setProgramId(int id) {
        this.programId = id;
    }

    public void setShouldBeExpanded(boolean val) {
        mShouldBeExpanded = val;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean shouldIgnoreUserSettings() {
        return mIgnoreBradeVik;
    }

    @Override
    public String toString() {
        return getTitle();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is the wire format read back by the Parcel constructor. The caches and
        // the flags for legacy images and categories are not written.
        dest.writeInt(this.id);
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeString(this.url);
        dest.writeInt(this.programId);
        dest.writeString(this.lormeVikId);
        dest.writeInt(this.playProgramId);
        dest.writeString(this.programType);
        dest.writeInt(this.mIgnoreBradeVik ? 1 : 0);
        dest.writeTypedList(imageRelationArray);
        dest.writeTypedList(legacyImages);
        dest.writeTypedList(lormeVikArray);
        dest.writeTypedList(programArray);
        dest.writeTypedList(playCategoryRelationArray);
        dest.writeInt(mShouldBeExpanded ? 1 : 0);
        dest.writeStringList(genres);
    }

    @Override
    public void addPlayProvider(PlayProvider provider) {
        if (lormeVikArray == null) {
            lormeVikArray = new ArrayList<>();
        }

        // Duplicates are detected with PlayProvider's equals, so adding an equal provider twice
        // keeps a single entry.
        if (!lormeVikArray.contains(provider)) {
            lormeVikArray.add(provider);
        }
    }

    public void addPlayProviders(List<PlayProvider> providers) {
        for (PlayProvider provider : providers) {
            addPlayProvider(provider);
        }
    }

    /**
     * Clears the list of play providers.
     */
    public void clearPlayProviders() {
        if (lormeVikArray != null) {
            lormeVikArray.clear();
        }
    }

    /**
     * Lower-cases the title, replaces å, ä and ö and removes spaces.
     * @return The normalized title, or null if there is no title.
     */
    public String createNormalizedTitle() {
        String title = getTitle();
        if (title == null) {
            return null;
        }

        // Any character other than ASCII letters, digits and hyphen is also dropped. For example,
        // "Hej: Då 2" becomes "hej: da 2", then "hej:da2", then "hejda2".
        return title.toLowerCase()
                .replace('å', 'a')
                .replace('ä', 'a')
                .replace('ö', 'o')
                .replaceAll(" ", "")
                .replaceAll("[^A-Za-z0-9-]", "");
    }

    private Image getEditorsChoiceImage(List<ImageRelation> relations) {
        // A cached editors' choice image is returned without scanning the relations again.
        if (mImageToUse != null && mImageToUse.isEditorsChoice()) {
            return mImageToUse;
        }

        Image choice = null;
        for (ImageRelation relation : relations) {
            // A relation without images is skipped. Only the first image of each relation is
            // considered.
            if (relation.getImageArray().isEmpty()) {
                continue;
            }
            Image image = relation.getImageArray().get(0);
            if (relation.isEditorsChoice()) {
                choice = image;
                break;
            }
        }

        if (choice != null) {
            // Stores the chosen image in the shared cache, flagged so the check above hits.
            mImageToUse = choice;
            mImageToUse.setIsEditorsChoice(true);
        }

        // Returns null when no relation is flagged, with no fallback to another image.
        return choice;
    }

    private Image getFirstImage() {
        if (hasImage()) {
            // Because hasImage returned true, the index 0 lookups here have at least one element
            // on the path that was chosen.
            return mHasLegacyImages ? legacyImages.get(0) : imageRelationArray.get(0).getImageArray().get(0);
        }

        return null;
    }

    /**
     * An image counts as landscape only when its width is strictly greater than its height. For
     * example, 1920x1080 qualifies, while 1000x1000 is skipped here and in getPortraitImage.
     */
    private Image getLandscapeImage(List<ImageRelation> relations) {
        if (mImageToUse != null && mImageToUse.isLandscape()) {
            return mImageToUse;
        }

        for (ImageRelation relation : relations) {
            if (relation.getImageArray().isEmpty()) {
                continue;
            }
            Image image = relation.getImageArray().get(0);
            if (image.getWidth() <= image.getHeight()) {
                continue;
            }

            // The first editors' choice landscape image ends the loop. Other landscape images
            // replace mImageToUse only while it is not already flagged landscape.
            if (relation.isEditorsChoice()) {
                mImageToUse = image;
                break;
            }

            if (mImageToUse != null && mImageToUse.isLandscape()) {
                continue;
            }

            mImageToUse = image;
        }

        // The image left in mImageToUse after the loop is flagged landscape, so the early return
        // above hits on the next call.
        if (mImageToUse != null) {
            mImageToUse.setIsPortrait(false);
            mImageToUse.setIsLandscape(true);
        }

        return mImageToUse;
    }

    private Image getPortraitImage(List<ImageRelation> relations) {
        if (mImageToUse != null && mImageToUse.isPortrait()) {
            return mImageToUse;
        }

        for (ImageRelation relation : relations) {
            if (relation.getImageArray().isEmpty()) {
                continue;
            }
            Image image = relation.getImageArray().get(0);
            // Only images strictly taller than wide qualify, for example 720x1280.
            if (image.getWidth() >= image.getHeight()) {
                continue;
            }

            if (relation.isEditorsChoice()) {
                mImageToUse = image;
                break;
            }

            if (mImageToUse != null && mImageToUse.isPortrait()) {
                continue;
            }

            mImageToUse = image;
        }

        // Flips the flags of the image that was picked, so later landscape calls will not take
        // their early return for it.
        if (mImageToUse != null) {
            mImageToUse.setIsPortrait(true);
            mImageToUse.setIsLandscape(false);
        }

        if (mImageToUse == null) {
            // When no portrait image is found, the first available image is used and cached. Its
            // flags are left unchanged.
            mImageToUse = getFirstImage();
        }

        return mImageToUse;
    }
}
