/*
 * Holds a channel package, with its id, operator and package names, string-valued activation and
 * standard flags, and its list of package-to-channel links. It is parcelable for passing between
 * Android components, and equality and hashing use the id only.
 */
package com.torlatra.app.api.v2.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ChannelPackage extends BaseModel {

  private int id;
  private String operatorName;
  private String packageName;
  /**
   * Kept as strings exactly as set or parcelled; nothing here parses them into booleans.
   */
  private String isActivated;
  private String isStandard;
  /**
   * Initialized to an empty list so hasChannels works at once and the Parcel constructor has a
   * list to read into.
   */
  private List<ChannelPackageChannel> channelPackageChannelArray = new ArrayList<>();

  public ChannelPackage(int id) {
    this.id = id;
  }

  public int getId() {
    return id;
  }

  public void setId(int id) {
    this.id = id;
  }

  public String getOperatorName() {
    return operatorName;
  }

  public void setOperatorName(String operatorName) {
    this.operatorName = operatorName;
  }

  public String getPackageName() {
    return packageName;
  }

  public void setPackageName(String packageName) {
    this.packageName = packageName;
  }

  public String getIsActivated() {
    return isActivated;
  }

  public void setIsActivated(String isActivated) {
    this.isActivated = isActivated;
  }

  public String getIsStandard() {
    return isStandard;
  }

  public void setIsStandard(String isStandard) {
    this.isStandard = isStandard;
  }

  public List<ChannelPackageChannel> getChannelPackageChannelArray() {
    return channelPackageChannelArray;
  }

  public void setChannelPackageChannelArray(
      List<ChannelPackageChannel> channelPackageChannelArray) {
    this.channelPackageChannelArray = channelPackageChannelArray;
  }

  /**
   * False for a null list as well as an empty one, since setChannelPackageChannelArray can store
   * null.
   */
  public boolean hasChannels() {
    return channelPackageChannelArray != null && channelPackageChannelArray.size() > 0;
  }

  /**
   * Returns id directly, consistent with equals, which also compares only id.
   */
  @Override
  public int hashCode() {
    return id;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null) {
      return false;
    }
    // Exact class match, so a subclass instance with the same id is not equal.
    if (getClass() != o.getClass()) {
      return false;
    }
    ChannelPackage other = (ChannelPackage) o;
    return id == other.id;
  }

  /**
   * Must write fields in the same order the Parcel constructor reads them.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(this.id);
    dest.writeString(this.operatorName);
    dest.writeString(this.packageName);
    dest.writeString(this.isActivated);
    dest.writeString(this.isStandard);
    dest.writeTypedList(this.channelPackageChannelArray);
  }

  public ChannelPackage(Parcel in) {
    this.id = in.readInt();
    this.operatorName = in.readString();
    this.packageName = in.readString();
    this.isActivated = in.readString();
    this.isStandard = in.readString();
    // Fills the list created by the field initializer, which runs before this constructor body.
    in.readTypedList(this.channelPackageChannelArray, ChannelPackageChannel.CREATOR);
  }

  public static final Parcelable.Creator<ChannelPackage> CREATOR =
      new Parcelable.Creator<ChannelPackage>() {
        public ChannelPackage createFromParcel(Parcel source) {
          return new ChannelPackage(source);
        }

        public ChannelPackage[] newArray(int size) {
          return new ChannelPackage[size];
        }
      };
}
