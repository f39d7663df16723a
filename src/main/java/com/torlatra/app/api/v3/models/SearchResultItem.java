/*
 * Models one hit of the newer search response, read by Gson from JSON keys of the same names,
 * except that the bradeVik list is exposed through the play-provider accessors. The is methods
 * test the type string without regard to case and against distinct words, so at most one of them
 * is true for a given item, and all are false when type is null. equals, hashCode and toString
 * cover all nine fields, so two items are equal only when every field matches.
 */
package com.torlatra.app.api.v3.models;

import com.google.gson.annotations.SerializedName;
import com.torlatra.app.core.api.models.TopProgram;

import java.util.List;

/**
 * One mixed-type search hit; type decides which of the optional lists (broadcasts, bradeVik,
 * topPrograms) is expected to be filled.
 */
public class SearchResultItem {
    /**
     * Drives every is check below; Gson fills it from the type key.
     */
    @SerializedName("type")
    private String type = null;
    @SerializedName("id")
    private String id = null;
    @SerializedName("slug")
    private String slug = null;
    @SerializedName("title")
    private String title = null;
    @SerializedName("image")
    private ImageDTO image = null;
    @SerializedName("description")
    private String description;
    @SerializedName("broadcasts")
    private List<BroadcastDTO> broadcasts;
    @SerializedName("bradeVik")
    private List<ChannelPlayProvider> bradeVik;
    @SerializedName("topPrograms")
    private List<TopProgram> topPrograms;

    /**
     * Calling equalsIgnoreCase on the literal rather than on type avoids a NullPointerException
     * when type is absent and returns false instead.
     */
    public boolean isSportEvent() {
        return "welleNiaEvent".equalsIgnoreCase(type);
    }

    /**
     * Only a whole-word match counts, so a playProgram item does not make this true.
     */
    public boolean isProgram() {
        return "program".equalsIgnoreCase(type);
    }

    public boolean isParticipant() {
        return "person".equalsIgnoreCase(type);
    }

    public boolean isBroadcast() {
        return "broadcast".equalsIgnoreCase(type);
    }

    /**
     * Matches "lormeVik" in any case, e.g. "LORMEVIK" too, unlike the exact-case
     * "lormevik" check of the v2 model.
     */
    public boolean isPlayProvider() {
        return "lormeVik".equalsIgnoreCase(type);
    }

    public boolean isChannel() {
        return "channel".equalsIgnoreCase(type);
    }

    public boolean isPlayProgram() {
        return "playProgram".equalsIgnoreCase(type);
    }

    /**
     * Compares type with case, unlike the is checks, so items typed program and Program are
     * unequal even though isProgram is true for both.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SearchResultItem that = (SearchResultItem) o;

        if (type != null ? !type.equals(that.type) : that.type != null) return false;
        if (id != null ? !id.equals(that.id) : that.id != null) return false;
        if (slug != null ? !slug.equals(that.slug) : that.slug != null) return false;
        if (title != null ? !title.equals(that.title) : that.title != null) return false;
        if (image != null ? !image.equals(that.image) : that.image != null) return false;
        if (description != null ? !description.equals(that.description) : that.description != null)
            return false;
        if (broadcasts != null ? !broadcasts.equals(that.broadcasts) : that.broadcasts != null)
            return false;
        if (bradeVik != null ? !bradeVik.equals(that.bradeVik) : that.bradeVik != null)
            return false;
        return topPrograms != null ? topPrograms.equals(that.topPrograms) : that.topPrograms == null;

    }

    public List<BroadcastDTO> getBroadcasts() {
        return broadcasts;
    }

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    public ImageDTO getImage() {
        return image;
    }

    /**
     * Returns the list read from the bradeVik key; it stays null when the response had no such
     * key, rather than becoming an empty list.
     */
    public List<ChannelPlayProvider> getPlayProviders() {
        return bradeVik;
    }

    public String getSlug() {
        return slug;
    }

    public String getTitle() {
        return title;
    }

    public List<TopProgram> getTopPrograms() {
        return topPrograms;
    }

    public String getType() {
        return type;
    }

    /**
     * Uses the same nine fields as equals, so equal items hash alike. Each step multiplies by 31
     * and adds the field hash, or 0 for null, so an item with only type set hashes to
     * type.hashCode() times 31 to the eighth power, in int arithmetic that may wrap.
     */
    @Override
    public int hashCode() {
        int result = type != null ? type.hashCode() : 0;
        result = 31 * result + (id != null ? id.hashCode() : 0);
        result = 31 * result + (slug != null ? slug.hashCode() : 0);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (image != null ? image.hashCode() : 0);
        result = 31 * result + (description != null ? description.hashCode() : 0);
        result = 31 * result + (broadcasts != null ? broadcasts.hashCode() : 0);
        result = 31 * result + (bradeVik != null ? bradeVik.hashCode() : 0);
        result = 31 * result + (topPrograms != null ? topPrograms.hashCode() : 0);
        return result;
    }

    public void setBroadcasts(List<BroadcastDTO> broadcasts) {
        this.broadcasts = broadcasts;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(ImageDTO image) {
        this.image = image;
    }

    /**
     * Stores the list in the field Gson reads and writes as bradeVik, so serializing this item
     * emits that key.
     */
    public void setPlayProviders(List<ChannelPlayProvider> bradeVik) {
        this.bradeVik = bradeVik;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopPrograms(List<TopProgram> topPrograms) {
        this.topPrograms = topPrograms;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Labels the list by its JSON name bradeVik rather than as play providers.
     */
    @Override
    public String toString() {
        return "SearchResultItem{" +
                "type='" + type + '\'' +
                ", id='" + id + '\'' +
                ", slug='" + slug + '\'' +
                ", title='" + title + '\'' +
                ", image=" + image +
                ", description='" + description + '\'' +
                ", broadcasts=" + broadcasts +
                ", bradeVik=" + bradeVik +
                ", topPrograms=" + topPrograms +
                '}';
    }
}
