/*
 * Rating entry that Gson maps from the "id" and "rating" keys, with value equality and a matching
 * hash over both fields. The rating can stay null when the key is absent, and Program.hasImdb
 * checks for that case.
 */
package com.torlatra.app.api.v3.models;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class RatingProvider {
    @SerializedName("id")
    private String id = null;
    @SerializedName("rating")
    private Float rating = null;

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        RatingProvider ratingProvider = (RatingProvider) o;
        // Float.equals treats NaN as equal to NaN and 0.0f as different from -0.0f.
        return Objects.equals(this.id, ratingProvider.id) &&
                Objects.equals(this.rating, ratingProvider.rating);
    }

    public String getId() {
        return id;
    }

    public Float getRating() {
        return rating;
    }

    @Override
    public int hashCode() {
        // seed 17, multiplier 31
        int result = 17;
        // With both fields null the result is 31 * (31 * 17) = 16337.
        result = 31 * result + (id == null ? 0 : id.hashCode());
        result = 31 * result + (rating == null ? 0 : rating.hashCode());
        return result;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRating(Float rating) {
        this.rating = rating;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class RatingProvider {\n");

        sb.append("  id: ").append(id).append("\n");
        sb.append("  rating: ").append(rating).append("\n");
        sb.append("}\n");
        return sb.toString();
    }
}
