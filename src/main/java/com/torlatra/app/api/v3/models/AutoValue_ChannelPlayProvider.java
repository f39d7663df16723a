/*
 * Makes ChannelPlayProvider values parcelable. writeToParcel writes id, name, slug and logo in
 * that order, and CREATOR reads them back in the same order into a new instance through the
 * package-private constructor.
 */
package com.torlatra.app.api.v3.models;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_ChannelPlayProvider extends $AutoValue_ChannelPlayProvider {

  public static final Parcelable.Creator<AutoValue_ChannelPlayProvider> CREATOR
      = new Parcelable.Creator<AutoValue_ChannelPlayProvider>() {

          @Override
          public AutoValue_ChannelPlayProvider createFromParcel(Parcel in) {
              // The reads must keep writeToParcel's order: an int, then two strings, then the
              // logo. Moving one read would shift every later field. The logo is loaded with
              // ChannelPlayProvider's class loader.
              return new AutoValue_ChannelPlayProvider(
                      in.readInt(),
                      in.readString(),
                      in.readString(),
                      (ImageDTO) in.readParcelable(ChannelPlayProvider.class.getClassLoader())
              );
          }

          @Override
          public AutoValue_ChannelPlayProvider[] newArray(int size) {
              return new AutoValue_ChannelPlayProvider[size];
          }
      };

  AutoValue_ChannelPlayProvider(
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
