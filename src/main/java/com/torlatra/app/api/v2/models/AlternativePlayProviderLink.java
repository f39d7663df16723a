/*
 * Holds four strings, a name and three links, and carries them across a Parcel, with CREATOR
 * rebuilding the object on the receiving side.
 */
package com.torlatra.app.api.v2.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Another provider link for the same title, for deep linking; url is the fallback when androidUrl
 * or iosUrl is missing.
 */
public class AlternativePlayProviderLink implements Parcelable {

  private String name;
  private String url;
  private String androidUrl;
  private String iosUrl;

  public String getName() {
    return name;
  }

  public String getUrl() {
    return url;
  }

  public String getAndroidUrl() {
    return androidUrl;
  }

  public String getIosUrl() {
    return iosUrl;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Parcel strings are read back by position, so this order of name, url, androidUrl and iosUrl
    // must match the reads in the Parcel constructor; swapping two lines here would swap their
    // values.
    dest.writeString(this.name);
    dest.writeString(this.url);
    dest.writeString(this.androidUrl);
    dest.writeString(this.iosUrl);
  }

  /**
   * Apart from CREATOR's use of it, this protected constructor is the only one declared, and there
   * are no setters.
   */
  protected AlternativePlayProviderLink(Parcel in) {
    this.name = in.readString();
    this.url = in.readString();
    this.androidUrl = in.readString();
    this.iosUrl = in.readString();
  }

  public static final Creator<AlternativePlayProviderLink> CREATOR = new Creator<AlternativePlayProviderLink>() {
    @Override
    public AlternativePlayProviderLink createFromParcel(Parcel source) {
      return new AlternativePlayProviderLink(source);
    }

    @Override
    public AlternativePlayProviderLink[] newArray(int size) {
      // Returns an array of nulls of the requested size, as Parcelable.Creator expects for typed
      // arrays.
      return new AlternativePlayProviderLink[size];
    }
  };
}
