/*
 * Makes the image model Parcelable: writeToParcel writes url, lastModified and the fallback flag
 * in that order, and CREATOR reads them back in the same order to rebuild it.
 */
package com.torlatra.app.api.v3.models;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_ImageDTO extends $AutoValue_ImageDTO {

  public static final Parcelable.Creator<AutoValue_ImageDTO> CREATOR
      = new Parcelable.Creator<AutoValue_ImageDTO>() {

          @Override
          public AutoValue_ImageDTO createFromParcel(Parcel in) {
              // Reads must stay in step with writeToParcel; a mismatch would shift every later
              // field.
              return new AutoValue_ImageDTO(
                      in.readString(),
                      in.readString(),
                      in.readInt() == 1 /* isFallback */
              );
          }

          @Override
          public AutoValue_ImageDTO[] newArray(int size) {
              return new AutoValue_ImageDTO[size];
          }
      };

  AutoValue_ImageDTO(
      String url,
      String lastModified,
      boolean isFallback) {
    super(
        url,
        lastModified,
        isFallback);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(url());
    dest.writeString(lastModified());
    // The flag travels as 1 or 0, and createFromParcel treats only 1 as true.
    dest.writeInt(isFallback() ? 1 : 0);
  }
}
