/*
 * Makes the broadcast model Parcelable so it can be passed in an Android Parcel. writeToParcel
 * writes the fourteen fields in a fixed order, and CREATOR.createFromParcel reads them back in
 * that same order into the constructor, which only forwards them to the superclass. The two sides
 * share no state and agree only through field order and types, so a field that is added or moved
 * must change in both places.
 */
package com.torlatra.app.api.v3.models;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_BroadcastDTO extends $AutoValue_BroadcastDTO {

  public static final Parcelable.Creator<AutoValue_BroadcastDTO> CREATOR =
      new Parcelable.Creator<AutoValue_BroadcastDTO>() {
        public AutoValue_BroadcastDTO createFromParcel(Parcel in) {
          // Each read must match writeToParcel in order and type; swapping two int reads would not
          // fail, it would silently put, for example, the season number into programId.
          return new AutoValue_BroadcastDTO(
              in.readString(),
              in.readLong(),
              in.readLong(),
              in.readInt() == 1 /* isLive */,
              in.readInt() == 1 /* isMovie */,
              in.readInt() == 1 /* isIntermission */,
              in.readInt() == 1 /* hasPlay */,
              in.readString(),
              in.readInt(),
              in.readInt(),
              in.readInt(),
              in.readInt(),
              in.<ChannelDTO>readParcelable(BroadcastDTO.class.getClassLoader()),
              in.<ImdbDTO>readParcelable(BroadcastDTO.class.getClassLoader())
          );
        }

        // The framework calls this when it needs a typed array of these parcelables.
        public AutoValue_BroadcastDTO[] newArray(int size) {
          return new AutoValue_BroadcastDTO[size];
        }
      };

  AutoValue_BroadcastDTO(
      String id,
      long startTime,
      long endTime,
      boolean isLive,
      boolean isMovie,
      boolean isIntermission,
      boolean hasPlay,
      String title,
      int programId,
      int seasonNumber,
      int episodeNumber,
      int totalEpisodesInSeason,
      ChannelDTO channel,
      ImdbDTO imdb) {
    super(
        id,
        startTime,
        endTime,
        isLive,
        isMovie,
        isIntermission,
        hasPlay,
        title,
        programId,
        seasonNumber,
        episodeNumber,
        totalEpisodesInSeason,
        channel,
        imdb);
  }

  @Override
  public int describeContents() {
    // Zero means the parcel holds no file descriptors or other special objects.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(id());
    dest.writeLong(startTime());
    dest.writeLong(endTime());
    // Each flag travels as an int, 1 for true and 0 for false, and createFromParcel treats only 1
    // as true.
    dest.writeInt(isLive() ? 1 : 0);
    dest.writeInt(isMovie() ? 1 : 0);
    dest.writeInt(isIntermission() ? 1 : 0);
    dest.writeInt(hasPlay() ? 1 : 0);
    dest.writeString(title());
    dest.writeInt(programId());
    dest.writeInt(seasonNumber());
    dest.writeInt(episodeNumber());
    dest.writeInt(totalEpisodesInSeason());
    // Each nested object is written with its own Parcelable code, and a null one is read back as
    // null. The reader uses BroadcastDTO's class loader to find the nested classes.
    dest.writeParcelable(channel(), flags);
    dest.writeParcelable(imdb(), flags);
  }
}
