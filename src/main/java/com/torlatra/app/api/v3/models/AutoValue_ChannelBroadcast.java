/*
 * Parcels a channel broadcast's nine fields. writeToParcel writes them in a fixed order, and
 * CREATOR rebuilds the object by reading them back in that same order. Three of the flags and
 * programId are boxed types in the constructor, but the parcel carries plain ints, so values read
 * back are never null.
 */
package com.torlatra.app.api.v3.models;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_ChannelBroadcast extends $AutoValue_ChannelBroadcast {

  public static final Parcelable.Creator<AutoValue_ChannelBroadcast> CREATOR =
      new Parcelable.Creator<AutoValue_ChannelBroadcast>() {
        public AutoValue_ChannelBroadcast createFromParcel(Parcel in) {
          // Same order as writeToParcel: id, start and end times, four flags as 0/1 ints, title,
          // then programId.
          return new AutoValue_ChannelBroadcast(
              in.readString(),
              in.readLong(),
              in.readLong(),
              in.readInt() == 1 /* isLive */,
              in.readInt() == 1 /* isMovie */,
              in.readInt() == 1 /* isIntermission */,
              in.readInt() == 1 /* hasPlay */,
              in.readString(),
              in.readInt()
          );
        }

        public AutoValue_ChannelBroadcast[] newArray(int size) {
          return new AutoValue_ChannelBroadcast[size];
        }
      };

  AutoValue_ChannelBroadcast(
      String id,
      long startTime,
      long endTime,
      Boolean isLive,
      Boolean isMovie,
      Boolean isIntermission,
      boolean hasPlay,
      String title,
      Integer programId) {
    super(
        id,
        startTime,
        endTime,
        isLive,
        isMovie,
        isIntermission,
        hasPlay,
        title,
        programId);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(id());
    dest.writeLong(startTime());
    dest.writeLong(endTime());
    // Each flag becomes 1 or 0, and createFromParcel maps only 1 back to true.
    dest.writeInt(isLive() ? 1 : 0);
    dest.writeInt(isMovie() ? 1 : 0);
    dest.writeInt(isIntermission() ? 1 : 0);
    dest.writeInt(hasPlay() ? 1 : 0);
    dest.writeString(title());
    // programId is unboxed and written as a plain int.
    dest.writeInt(programId());
  }
}
