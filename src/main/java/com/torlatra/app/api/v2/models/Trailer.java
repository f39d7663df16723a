/*
 * Parcelable trailer record holding an id, a program id and three video filenames for low, medium
 * and high quality. The getters and setters named by quality level read and write the filename
 * fields. Parceling moves the five strings in one fixed order that the protected Parcel
 * constructor mirrors.
 */
package com.torlatra.app.api.v2.models;

import android.os.Parcel;
import android.os.Parcelable;

public class Trailer extends BaseModel {
    public Trailer() {
    }

    /**
     * The quality-named accessors map to the filename fields: high to filenameHigh, low to
     * filenameLow and medium to filenameMedium.
     */
    public String getHighQuality() {
        return filenameHigh;
    }

    public String getId() {
        return id;
    }

    public String getLowQuality() {
        return filenameLow;
    }

    public String getMediumQuality() {
        return filenameMedium;
    }

    public String getProgramId() {
        return programId;
    }

    public void setHighQuality(String filenameHigh) {
        this.filenameHigh = filenameHigh;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLowQuality(String filenameLow) {
        this.filenameLow = filenameLow;
    }

    public void setMediumQuality(String filenameMedium) {
        this.filenameMedium = filenameMedium;
    }

    public void setProgramId(String programId) {
    }

    private String filenameHigh;

    private String filenameLow;

    private String filenameMedium;

    private String id;

    private String programId;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is id, low, medium, high, then programId; Trailer(Parcel) must read in exactly
        // this sequence.
        dest.writeString(this.id);
        dest.writeString(this.filenameLow);
        dest.writeString(this.filenameMedium);
        dest.writeString(this.filenameHigh);
        dest.writeString(this.programId);
    }

    protected Trailer(Parcel in) {
        this.id = in.readString();
        this.filenameLow = in.readString();
        this.filenameMedium = in.readString();
        this.filenameHigh = in.readString();
        this.programId = in.readString();
    }

    public static final Creator<Trailer> CREATOR = new Creator<Trailer>() {
        @Override
        public Trailer createFromParcel(Parcel source) {
            return new Trailer(source);
        }

        @Override
        public Trailer[] newArray(int size) {
            return new Trailer[size];
        }
    };
}
