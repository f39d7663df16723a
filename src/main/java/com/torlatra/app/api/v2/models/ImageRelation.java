/*
 * Links a program id to a list of images and carries an editor's-choice flag stored as an int. The
 * image getters return the first or an indexed image, and return null when the list is null or too
 * short. Parcelling writes the three ints and then the image list as a typed list.
 */
package com.torlatra.app.api.v2.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ImageRelation extends BaseModel {

    /**
     * A value of 1 means editor's choice; isEditorsChoice() treats any other value as false.
     */
    private int isEditorsChoice;

    private int playTTProgramId;

    /**
     * Initialized so that the Parcel constructor has a list for readTypedList to fill;
     * setImageArray may replace it with null, which the getters check for.
     */
    private ArrayList<Image> imageArray = new ArrayList<Image>();

    private int imageId;

    public boolean isEditorsChoice() {
        return isEditorsChoice == 1;
    }

    public void setEditorsChoice(int isEditorsChoice) {
        this.isEditorsChoice = isEditorsChoice;
    }

    public int getPlayTTProgramId() {
        return playTTProgramId;
    }

    public void setPlayTTProgramId(int programId) {
        this.playTTProgramId = programId;
    }

    public ArrayList<Image> getImageArray() {
        return imageArray;
    }

    public void setImageArray(ArrayList<Image> imageArray) {
        this.imageArray = imageArray;
    }

    public int getImageId() {
        return imageId;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public ImageRelation() {}

    public Image getImage() {
        return getImage(0);
    }

    /**
     * Returns null when the list is null or index is at or beyond its size.
     */
    public Image getImage(int index) {
        if(imageArray != null && imageArray.size() > index){
            return imageArray.get(index);
        }
        return null;
    }

    public String getImageUrl() {
        return imageArray != null && !imageArray.isEmpty() ? imageArray.get(0).getUrl() : null;
    }

    /**
     * Reads in writeToParcel order: the three ints first, then the typed Image list.
     */
    private ImageRelation(Parcel in) {
        isEditorsChoice = in.readInt();
        playTTProgramId = in.readInt();
        imageId = in.readInt();
        in.readTypedList( imageArray, Image.CREATOR );
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(isEditorsChoice);
        dest.writeInt(playTTProgramId);
        dest.writeInt(imageId);
        dest.writeTypedList(imageArray);
    }

    public static final Parcelable.Creator<ImageRelation> CREATOR = new Parcelable.Creator<ImageRelation>() {
        @Override
        public ImageRelation createFromParcel(Parcel in) {
            return new ImageRelation(in);
        }

        @Override
        public ImageRelation[] newArray(int size) {
            return new ImageRelation[size];
        }
    };
}
