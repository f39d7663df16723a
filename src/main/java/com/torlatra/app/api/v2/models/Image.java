/*
 * Image metadata: an int id, size, credits, url and last-modified stamp, plus flags for fallback,
 * orientation and editor's choice. Ids come from several constructors: a parsed string, a raw int,
 * or the hash code of a string. getId prefers the string id field when it is set. Only imageId,
 * size, credits, url, lastModified and isFallback pass through a Parcel.
 */
package com.torlatra.app.api.v2.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.torlatra.app.api.v3.models.ImageDTO;

public class Image extends BaseModel {

    /**
     * Every image built here gets the hash code of the string "0" as imageId, so all images from
     * DTOs share one id; url and lastModified come from the DTO.
     */
    public static Image fromDTO(ImageDTO imageDTO) {
        // Override ID with hashcode
        return new Image(String.valueOf(0), imageDTO.getUrl(), imageDTO.getLastModified());
    }

    private int imageId;

    private int width;

    private int height;

    private String credits;

    private String url;

    private String lastModified;

    private String id;

    private boolean isFallback;

    private boolean isPortrait;

    private boolean isLandscape;

    private boolean isEditorsChoice;

    /**
     * Parses a decimal id. A null id leaves imageId at 0, and a non-numeric one throws
     * NumberFormatException.
     */
    public Image(String id) {
        if (id != null) {
            imageId = Integer.parseInt(id);
        }
    }

    public Image(String url, String lastModified) {
        this.url = url;
        this.lastModified = lastModified;
    }

    public Image(int imageId) {
        this.imageId = imageId;
    }

    /**
     * Returns the string id field parsed as an int when it is set, otherwise imageId.
     */
    public int getId() {
        if (this.id != null) {
            return Integer.parseInt(id);
        }
        return imageId;
    }

    /**
     * Always built from imageId, never from the string id field.
     */
    public String getStringId() {
        return String.valueOf(imageId);
    }

    public String getUrl() {
        return url;
    }

    /**
     * Reads fields in writeToParcel order; the orientation and editor's-choice flags are not in
     * the parcel and come back false.
     */
    private Image(Parcel in) {
        imageId = in.readInt();
        width = in.readInt();
        height = in.readInt();
        credits = in.readString();
        url = in.readString();
        lastModified = in.readString();
        isFallback = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(imageId);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeString(credits);
        dest.writeString(url);
        dest.writeString(lastModified);
        dest.writeByte((byte) (isFallback ? 1 : 0));
    }

    public static final Parcelable.Creator<Image> CREATOR = new Parcelable.Creator<Image>() {
        @Override
        public Image createFromParcel(Parcel in) {
            return new Image(in);
        }

        @Override
        public Image[] newArray(int size) {
            return new Image[size];
        }
    };

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getCredits() {
        return credits;
    }

    public void setCredits(String credits) {
        this.credits = credits;
    }

    public boolean isFallback() {
        return isFallback;
    }

    public void setIsFallback(boolean fallback) {
        isFallback = fallback;
    }

    public boolean isLandscape() {
        return isLandscape;
    }

    public void setIsLandscape(boolean landscape) {
        isLandscape = landscape;
    }

    public boolean isPortrait() {
        return isPortrait;
    }

    public void setIsPortrait(boolean portrait) {
        isPortrait = portrait;
    }

    public boolean isEditorsChoice() {
        return isEditorsChoice;
    }

    public void setIsEditorsChoice(boolean editorsChoice) {
        isEditorsChoice = editorsChoice;
    }

    /**
     * imageId is the hash code of id, not its parsed value, so "12" gives "12".hashCode() rather
     * than 12; a null id throws NullPointerException.
     */
    public Image(String id, String url, String lastModified) {
        this.imageId = id.hashCode();
        this.url = url;
        this.lastModified = lastModified;
    }

    /**
     * Height divided by width, or 1 when width is not positive; 200 wide by 100 high gives 0.5.
     */
    public float getHeightRatio() {
        return width > 0 ? ((float) height) / (float) width : 1;
    }

    /**
     * Width divided by height, or 1 when height is not positive; 200 wide by 100 high gives 2.0.
     */
    public float getWidthRatio() {
        return height > 0 ? ((float) width) / (float) height : 1;
    }

    public int getImageId() {
        return imageId;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public String getLastModified() {
        return lastModified;
    }

    public void setLastModified(String lastModified) {
        this.lastModified = lastModified;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
