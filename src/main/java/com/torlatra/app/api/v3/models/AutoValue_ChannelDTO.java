/*
 * Makes the channel model Parcelable. writeToParcel writes id, name, slug, the logo and two lists,
 * and CREATOR's createFromParcel reads them back in that order and passes them to the constructor,
 * which forwards everything to the superclass. The logo goes through its own Parcelable code. The
 * lists are written with writeList, so every element must be a type that a Parcel can write.
 */
package com.torlatra.app.api.v3.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

final class AutoValue_ChannelDTO extends $AutoValue_ChannelDTO {

  public static final Parcelable.Creator<AutoValue_ChannelDTO> CREATOR
      = new Parcelable.Creator<AutoValue_ChannelDTO>() {

          @Override
          public AutoValue_ChannelDTO createFromParcel(Parcel in) {
              // Read order must match writeToParcel: id, name, slug, logo, broadcasts,
              // bradeVik.
              return new AutoValue_ChannelDTO(
                      in.readInt(),
                      in.readString(),
                      in.readString(),
                      (ImageDTO) in.readParcelable(ChannelDTO.class.getClassLoader()),
                      in.readArrayList(ChannelDTO.class.getClassLoader()),
                      in.readArrayList(ChannelDTO.class.getClassLoader())
              );
          }

          @Override
          public AutoValue_ChannelDTO[] newArray(int size) {
              return new AutoValue_ChannelDTO[size];
          }
      };

  AutoValue_ChannelDTO(
      int id,
      String name,
      String slug,
      ImageDTO logo,
      List<BroadcastDTO> broadcasts,
      List<ChannelPlayProvider> bradeVik) {
    super(
        id,
        name,
        slug,
        logo,
        broadcasts,
        bradeVik);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(id());
    dest.writeString(name());
    dest.writeString(slug());
    // A null logo is written as a null marker and read back as null.
    dest.writeParcelable(logo(), flags);
    // writeList records each element with its runtime type. readArrayList then rebuilds the
    // BroadcastDTO and ChannelPlayProvider items with ChannelDTO's class loader, and the lists
    // come back as ArrayLists.
    dest.writeList(broadcasts());
    dest.writeList(bradeVik());
  }
}
