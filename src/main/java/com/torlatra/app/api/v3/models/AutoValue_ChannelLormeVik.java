package com.torlatra.app.api.v3.models;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_ChannelLormeVik extends $AutoValue_ChannelLormeVik {

  public static final Parcelable.Creator<AutoValue_ChannelLormeVik> CREATOR
      = new Parcelable.Creator<AutoValue_ChannelLormeVik>() {

          @Override
          public AutoValue_ChannelLormeVik createFromParcel(Parcel in) {
              return new AutoValue_ChannelLormeVik(
                      in.readInt(),
                      in.readString(),
                      in.readString(),
                      (ImageDTO) in.readParcelable(ChannelLormeVik.class.getClassLoader())
              );
          }

          @Override
          public AutoValue_ChannelLormeVik[] newArray(int size) {
              return new AutoValue_ChannelLormeVik[size];
          }
      };

  AutoValue_ChannelLormeVik(
      int id,
      String name,
      String slug,
      ImageDTO logo) {
    super(
        id,
        name,
        slug,
        logo);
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
    dest.writeParcelable(logo(), flags);
  }
}
