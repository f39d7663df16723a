/*
 * Models one season as a provider-bearing item identified only by its season number, which alone
 * decides equals and hashCode. The image, genre, IMDb and id queries all report nothing. The
 * season keeps its own provider list, which addPlayProvider creates when needed. The Parcel
 * constructor reads the season number, provider id and provider list in the order writeToParcel
 * writes them.
 */
package com.torlatra.app.api.v2.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class PlaySeason extends PlayProviderBaseModel {
  public static final Parcelable.Creator<PlaySeason> CREATOR =
      new Parcelable.Creator<PlaySeason>() {
        @Override
        public PlaySeason createFromParcel(Parcel source) {
          return new PlaySeason(source);
        }

        @Override
        public PlaySeason[] newArray(int size) {
          return new PlaySeason[size];
        }
      };
  /**
   * The only key for equality: two seasons numbered 3 are equal and both hash to 3, whatever
   * providers they hold.
   */
  private int seasonNumber;
  private String lormeVikId;
  private List<PlayProvider> lormeVikArray = new ArrayList<>();

  public PlaySeason() {
  }

  public PlaySeason(final int seasonNumber) {
    this.seasonNumber = seasonNumber;
  }

  /**
   * createTypedArrayList builds a new list in place of the initialised one, and it can be null if
   * a null list was written.
   */
  protected PlaySeason(Parcel in) {
    this.seasonNumber = in.readInt();
    this.lormeVikId = in.readString();
    this.lormeVikArray = in.createTypedArrayList(PlayProvider.CREATOR);
  }

  @Override public int hashCode() {
    return seasonNumber;
  }

  /**
   * Objects that are not a PlaySeason are passed to super.equals.
   */
  @Override public boolean equals(final Object o) {
    if (o instanceof PlaySeason) {
      return ((PlaySeason) o).getSeasonNumber() == this.getSeasonNumber();
    } else {
      return super.equals(o);
    }
  }

  @Override public boolean hasImage() {
    return false;
  }

  @Override public Image getLandscapeImage() {
    return null;
  }

  @Override public boolean hasGenres() {
    return false;
  }

  @Override public String getFirstGenres() {
    return null;
  }

  @Override public Rating.Imdb getImdb() {
    return null;
  }

  @Override public boolean hasImdbId() {
    return false;
  }

  @Override public boolean hasImdbRating() {
    return false;
  }

  @Override public boolean hasId() {
    return false;
  }

  public int getSeasonNumber() {
    return seasonNumber;
  }

  public void setSeasonNumber(int seasonNumbers) {
    this.seasonNumber = seasonNumbers;
  }

  public String getPlayProviderId() {
    return lormeVikId;
  }

  public void setPlayProviderId(String lormeVikId) {
    this.lormeVikId = lormeVikId;
  }

  /**
   * Returns the live list, so changes made by the caller affect this season.
   */
  @Override public List<PlayProvider> getPlayProviders() {
    return lormeVikArray;
  }

  /**
   * Recreates the list if it is null, for example after a null list was read from a parcel.
   */
  @Override public void addPlayProvider(PlayProvider playProvider) {
    if (lormeVikArray == null) {
      lormeVikArray = new ArrayList<>();
    }

    lormeVikArray.add(playProvider);
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(this.seasonNumber);
    dest.writeString(this.lormeVikId);
    dest.writeTypedList(this.lormeVikArray);
  }
}
