/*
 * Pairs a channel id with a provider id and a list of PlayProvider objects, and carries all three
 * across a Parcel. The list is written with writeTypedList and rebuilt with PlayProvider.CREATOR,
 * so each element goes through PlayProvider's own parcel format.
 */
package com.torlatra.app.api.v2.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Joins a channel to its play providers; only the first provider in the list is ever exposed.
 */
public class ChannelPlayProvider implements Parcelable {

  private int channelId;
  private int lormeVikId;
  private List<PlayProvider> lormeVikArray;

  public ChannelPlayProvider() {
  }

  public int getChannelId() {
    return channelId;
  }

  /**
   * Returns null when the list is null or empty; check hasPlayProvider first.
   */
  public PlayProvider getPlayProvider() {
    // Checking both null and empty keeps get(0) from throwing IndexOutOfBoundsException; a list of
    // three providers yields the first.
    if (lormeVikArray != null && lormeVikArray.size() > 0) {
      return lormeVikArray.get(0);
    }
    return null;
  }

  public int getPlayProviderId() {
    return lormeVikId;
  }

  /**
   * Uses the same test as getPlayProvider, so a true result means getPlayProvider returns the
   * list's first element.
   */
  public boolean hasPlayProvider() {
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

  protected ChannelPlayProvider(Parcel in) {
    this.channelId = in.readInt();
    this.lormeVikId = in.readInt();
    // A null list written by writeTypedList reads back as null, so hasPlayProvider stays false
    // after a round trip.
    this.lormeVikArray = in.createTypedArrayList(PlayProvider.CREATOR);
  }

  public static final Creator<ChannelPlayProvider> CREATOR =
      new Creator<ChannelPlayProvider>() {
        @Override
        public ChannelPlayProvider createFromParcel(Parcel source) {
          return new ChannelPlayProvider(source);
        }

        @Override
        public ChannelPlayProvider[] newArray(int size) {
          return new ChannelPlayProvider[size];
        }
      };
}
