/*
 * Gson-mapped program record whose fields are filled by JSON key and exposed through getters and
 * setters. equals and hashCode both cover eight of the nine fields and leave out description, so
 * two programs that differ only in description compare equal and hash alike. The play-provider
 * list is stored under the "bradeVik" key but read and written through getPlayProviders and
 * setPlayProviders. getCompatProgram converts to the v2 Program model and carries over only id and
 * title.
 */
package com.torlatra.app.api.v3.models;

import app.ui.selection.Identifiable;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

public class Program implements Identifiable {

    @SerializedName("id")
    private Integer id = null;
    @SerializedName("title")
    private String title = null;
    @SerializedName("slug")
    private String slug = null;
    @SerializedName("description")
    private String description = null;
    /**
     * Reached only through getPlayProviders and setPlayProviders.
     */
    @SerializedName("bradeVik")
    private List<ChannelPlayProvider> bradeVik = null;
    @SerializedName("image")
    private ImageDTO image = null;
    @SerializedName("year")
    private Integer year = null;
    @SerializedName("genreGroups")
    private List<String> genreGroups = null;
    @SerializedName("imdb")
    private RatingProvider imdb = null;


    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Program program = (Program) o;
        // Lists are compared with List.equals, so element order matters. Leaving out description
        // keeps this in step with hashCode, so equal objects always hash the same.
        return Objects.equals(this.id, program.id) &&
                Objects.equals(this.title, program.title) &&
                Objects.equals(this.slug, program.slug) &&
                Objects.equals(this.bradeVik, program.bradeVik) &&
                Objects.equals(this.image, program.image) &&
                Objects.equals(this.year, program.year) &&
                Objects.equals(this.genreGroups, program.genreGroups) &&
                Objects.equals(this.imdb, program.imdb);
    }

    /**
     * Only id and title are copied. Description, image, year, genres, rating and providers are not
     * passed to the v2 object.
     */
    public com.torlatra.app.api.v2.models.Program getCompatProgram(){
        com.torlatra.app.api.v2.models.Program programV2 = new com.torlatra.app.api.v2.models.Program(getId());
        programV2.setTitle(getTitle());
        return programV2;
    }

    public String getDescription() {
        return description;
    }


    public List<String> getGenreGroups() {
        return genreGroups;
    }


    public Integer getId() {
        return id;
    }

    public ImageDTO getImage() {
        return image;
    }

    /**
     * Call this before getImdb().getRating(), because a rating object can be present while its
     * rating is still null.
     */
    public boolean hasImdb() {
        return imdb != null && imdb.getRating() != null;
    }

    public RatingProvider getImdb() {
        return imdb;
    }

    public List<ChannelPlayProvider> getPlayProviders() {
        return bradeVik;
    }

    public String getSlug() {
        return slug;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Throws NullPointerException when title is null and uppercases using the default locale's
     * rules.
     */
    public String getTitleUppercase() {
        return title.toUpperCase();
    }


    public Integer getYear() {
        return year;
    }


    @Override
    public int hashCode() {
        // seed 17, multiplier 31; description is not part of the hash
        int result = 17;
        // A null field adds 0, and int arithmetic wraps on overflow. For example, with id = 5 the
        // result after this step is 31 * 17 + 5 = 532, and each later step multiplies by 31 again.
        result = 31 * result + (id == null ? 0 : id.hashCode());
        result = 31 * result + (title == null ? 0 : title.hashCode());
        result = 31 * result + (slug == null ? 0 : slug.hashCode());
        result = 31 * result + (bradeVik == null ? 0 : bradeVik.hashCode());
        result = 31 * result + (image == null ? 0 : image.hashCode());
        result = 31 * result + (year == null ? 0 : year.hashCode());
        result = 31 * result + (genreGroups == null ? 0 : genreGroups.hashCode());
        result = 31 * result + (imdb == null ? 0 : imdb.hashCode());
        return result;
    }


    public void setDescription(String description) {
        this.description = description;
    }


    public void setGenreGroups(List<String> genreGroups) {
        this.genreGroups = genreGroups;
    }


    public void setId(Integer id) {
        this.id = id;
    }

    public void setImage(ImageDTO image) {
        this.image = image;
    }

    public void setImdb(RatingProvider imdb) {
        this.imdb = imdb;
    }


    public void setPlayProviders(List<ChannelPlayProvider> bradeVik) {
        this.bradeVik = bradeVik;
    }


    public void setSlug(String slug) {
        this.slug = slug;
    }


    public void setTitle(String title) {
        this.title = title;
    }


    public void setYear(Integer year) {
        this.year = year;
    }


    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Description is not printed, and nested objects print through their own toString.
        sb.append("class Program {\n");

        sb.append("  id: ").append(id).append("\n");
        sb.append("  title: ").append(title).append("\n");
        sb.append("  slug: ").append(slug).append("\n");
        sb.append("  bradeVik: ").append(bradeVik).append("\n");
        sb.append("  image: ").append(image).append("\n");
        sb.append("  year: ").append(year).append("\n");
        sb.append("  genreGroups: ").append(genreGroups).append("\n");
        sb.append("  imdb: ").append(imdb).append("\n");
        sb.append("}\n");
        return sb.toString();
    }}
