/*
 * Holds a list of favorite programs together with a total count and two flags, visible and loaded,
 * and lets Android pass it around as a Parcel. writeToParcel and the Parcel constructor must use
 * the same field order: the list, the count as an int, then visible and loaded as single bytes,
 * where any non-zero byte reads back as true.
 */
package com.torlatra.app.favorites.v2.programs.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.torlatra.app.api.v2.models.Favorite;

import java.util.List;

public class FavoritesProgramsModel implements Parcelable {
	public static final Creator<FavoritesProgramsModel> CREATOR = new Creator<FavoritesProgramsModel>() {
		@Override
		public FavoritesProgramsModel createFromParcel(Parcel in) {
			return new FavoritesProgramsModel(in);
		}

		@Override
		public FavoritesProgramsModel[] newArray(int size) {
			return new FavoritesProgramsModel[size];
		}
	};
	private List<Favorite> favorites;
	private int totalCount;
	private boolean visible;
	private boolean loaded;

    protected FavoritesProgramsModel(Parcel in) {
        // Each Favorite is rebuilt with Favorite.CREATOR, which pairs with writeTypedList in
        // writeToParcel.
        favorites = in.createTypedArrayList(Favorite.CREATOR);
        totalCount = in.readInt();
        visible = in.readByte() != 0;
        loaded = in.readByte() != 0;
    }
	public FavoritesProgramsModel(List<Favorite> favorites, int totalCount, boolean visible, boolean loaded) {
		this.favorites = favorites;
		this.totalCount = totalCount;
		this.visible = visible;
		this.loaded = loaded;
	}

	public List<Favorite> getFavorites() {
		return favorites;
	}

	public void setFavorites(List<Favorite> favorites) {
		this.favorites = favorites;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

    public int getTotalCount() {
        return totalCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

	public boolean getLoaded() {
		return loaded;
	}

	@Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.favorites);
        dest.writeInt(this.totalCount);
        dest.writeByte(this.visible ? (byte) 1 : (byte) 0);
        dest.writeByte(this.loaded ? (byte) 1 : (byte) 0);
    }

	public boolean getVisible() {
		return visible;
	}
}
