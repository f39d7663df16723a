/*
 * Value type for a named genre group that is sorted, compared and parcelled. Equality, hash code
 * and ordering all use only the name, so two groups with different id or slug but the same name
 * are equal.
 */
package com.torlatra.app.api.v2.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GenreGroup extends BaseModel implements Comparable<GenreGroup>, Serializable {

    public GenreGroup(int id, String name, String slug) {
        this.id = id;
        this.name = name;
        this.slug = slug;
    }

    /**
     * Collects the names in list order; a null list gives an empty list.
     */
    public static List<String> getGenreGroupNameList(List<GenreGroup> genreGroups) {
        List<String> nameList = new ArrayList<>();
        if (genreGroups != null) {
            for (GenreGroup genreGroup : genreGroups) {
                nameList.add(genreGroup.getName());
            }
        }
        return nameList;
    }

    @Override
    public int compareTo(GenreGroup another) {
        // Orders by String.compareTo on names, which is case-sensitive; both names must be
        // non-null.
        return name.compareTo(another.getName());
    }

    @Override
    public boolean equals(Object obj) {
        // A null argument, or one that is not a GenreGroup, is passed to the superclass equals.
        if (obj == null || !(obj instanceof GenreGroup)) {
            return super.equals(obj);
        }

        GenreGroup otherGenreGroup = (GenreGroup) obj;
        return name.equals(otherGenreGroup.name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    private int id;
    private String name;
    private String slug;

    public int getId() {
        return id;
    }

    public String getJoiningString() {
        return name;
    }

    public String getName() {
        return name;
    }

    public String getSlug() {
        return slug;
    }

    /**
     * Reads id, name and slug in the order writeToParcel writes them.
     */
    public GenreGroup(Parcel in) {
        id = in.readInt();
        name = in.readString();
        slug = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(slug);
    }

    public static final Parcelable.Creator<GenreGroup> CREATOR = new Parcelable.Creator<GenreGroup>() {

        @Override
        public GenreGroup createFromParcel(Parcel in) {
            return new GenreGroup(in);
        }

        @Override
        public GenreGroup[] newArray(int size) {
            return new GenreGroup[size];
        }
    };
}
