/*
 * PlayCategory and its nested ProgramCategory are Parcelable models that carry ids and a display
 * name, and each writes and reads its own fields through Android's Parcel. A PlayCategory parcels
 * its ProgramCategory list with writeTypedList and restores it with ProgramCategory.CREATOR. This
 * lets getName prefer the first program category's name after a round trip.
 */
package com.torlatra.app.api.v2.models;

import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

public class PlayCategory extends BaseModel {
    
    private final int playProgramId;
    private final int categoryId;
    private final String name;
    /**
     * Starts as an empty list, and the Parcel constructor fills this same list in place with
     * readTypedList instead of replacing it.
     */
    private final List<ProgramCategory> programCategoryArray =  new ArrayList<>();
    private final int providerId;

    public int getCategoryId() {
        return categoryId;
    }

    public String getName() {
        // The first program category's name wins over the category's own name. With no program
        // categories, name is returned as stored, which may be null.
        if(programCategoryArray != null && programCategoryArray.size() > 0) {
            return programCategoryArray.get(0).getName();
        }

        return name;
    }

    public int getPlayProgramId() {
        return playProgramId;
    }

    public List<ProgramCategory> getProgramCategoryArray() {
        return programCategoryArray;
    }

    public int getProviderId() {
        return providerId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is name, program id, category id, provider id, then the list. The Parcel
        // constructor below must read in exactly this order, or values land in the wrong fields.
        dest.writeString(this.name);
        dest.writeInt(this.playProgramId);
        dest.writeInt(this.categoryId);
        dest.writeInt(this.providerId);
        dest.writeTypedList(programCategoryArray);
    }

    private PlayCategory(Parcel in) {
        this.name = in.readString();
        this.playProgramId = in.readInt();
        this.categoryId = in.readInt();
        this.providerId = in.readInt();
        // ProgramCategory.CREATOR rebuilds each element; it must read the fields in the order
        // ProgramCategory.writeToParcel wrote them.
        in.readTypedList(programCategoryArray, ProgramCategory.CREATOR);
    }

    public static final Creator<PlayCategory> CREATOR = new Creator<PlayCategory>() {
        @Override
        public PlayCategory createFromParcel(Parcel source) {
            return new PlayCategory(source);
        }

        @Override
        public PlayCategory[] newArray(int size) {
            return new PlayCategory[size];
        }
    };

    public static class ProgramCategory extends BaseModel {

        private final int id;
        private final String name;

        @Override
        public int describeContents() {
            return 0;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The id is written before the name, and the Parcel constructor reads them back in
            // that same order.
            dest.writeInt(this.id);
            dest.writeString(this.name);
        }

        private ProgramCategory(Parcel in) {
            this.id = in.readInt();
            this.name = in.readString();
        }

        public static final Creator<ProgramCategory> CREATOR = new Creator<ProgramCategory>() {
            @Override
            public ProgramCategory createFromParcel(Parcel source) {
                return new ProgramCategory(source);
            }

            @Override
            public ProgramCategory[] newArray(int size) {
                return new ProgramCategory[size];
            }
        };
    }
}
