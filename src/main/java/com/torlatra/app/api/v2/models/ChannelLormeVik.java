package com.torlatra.app.api.v2.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Joins a channel to its play providers; only the first provider in the list is ever exposed.
 */
public class ChannelLormeVik implements Parcelable {

  private int channelId;
  private int lormeVikId;
  private List<LormeVik> lormeVikArray;

  public ChannelLormeVik() {
  }

  public int getChannelId() {
    return channelId;
  }

  /**
   * Returns null when the list is null or empty; check hasLormeVik first.
   */
  public LormeVik getLormeVik() {
    if (lormeVikArray != null && lormeVikArray.size() > 0) {
      return lormeVikArray.get(0);
    }
    return null;
  }

  public int getLormeVikId() {
    return lormeVikId;
  }

  public boolean hasLormeVik() {
    return lormeVikArray != null && lormeVikArray.size() > 0;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(this.channelId);
    dest.writeInt(this.lormeVikId);
    dest.writeTypedList(this.lormeVikArray);
  }

  protected ChannelLormeVik(Parcel in) {
    this.channelId = in.readInt();
    this.lormeVikId = in.readInt();
    this.lormeVikArray = in.createTypedArrayList(LormeVik.CREATOR);
  }

  public static final Creator<ChannelLormeVik> CREATOR =
      new Creator<ChannelLormeVik>() {
        @Override
        public ChannelLormeVik createFromParcel(Parcel source) {
          return new ChannelLormeVik(source);
        }

        @Override
        public ChannelLormeVik[] newArray(int size) {
          return new ChannelLormeVik[size];
        }
      };
}
