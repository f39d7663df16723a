/*
 * Links a package id and a channel id, both held as strings, with a priority and the matching
 * Channel objects. It is parcelable, and the nested channel list is read through Channel's own
 * CREATOR.
 */
package com.torlatra.app.api.v2.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ChannelPackageChannel extends BaseModel {

  private String id;
  private String channelId;
  private String packageId;
  private int priority;

  /**
   * Starts empty so hasChannel works on a new instance and the Parcel constructor can fill it.
   */
  private List<Channel> channelArray = new ArrayList<>();

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public String getChannelId() {
    return channelId;
  }

  public void setChannelId(String channelId) {
    this.channelId = channelId;
  }

  public String getPackageId() {
    return packageId;
  }

  public void setPackageId(String packageId) {
    this.packageId = packageId;
  }

  public int getPriority() {
    return priority;
  }

  public void setPriority(int priority) {
    this.priority = priority;
  }

  public List<Channel> getChannelArray() {
    return channelArray;
  }

  public void setChannelArray(
      List<Channel> channelArray) {
    this.channelArray = channelArray;
  }

  /**
   * False for a null list as well as an empty one, since setChannelArray can store null.
   */
  public boolean hasChannel() {
    return channelArray != null && channelArray.size() > 0;
  }

  /**
   * Must write fields in the same order the Parcel constructor reads them.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.id);
    dest.writeString(this.channelId);
    dest.writeString(this.packageId);
    dest.writeInt(this.priority);
    dest.writeTypedList(this.channelArray);
  }

  public ChannelPackageChannel() {
  }

  public ChannelPackageChannel(Parcel in) {
    this.id = in.readString();
    this.channelId = in.readString();
    this.packageId = in.readString();
    this.priority = in.readInt();
    // Each Channel is rebuilt by Channel.CREATOR, so Channel's parcel layout has to stay in step
    // with what writeTypedList wrote.
    in.readTypedList(this.channelArray, Channel.CREATOR);
  }

  public static final Parcelable.Creator<ChannelPackageChannel> CREATOR =
      new Parcelable.Creator<ChannelPackageChannel>() {
        public ChannelPackageChannel createFromParcel(Parcel source) {
          return new ChannelPackageChannel(source);
        }

        public ChannelPackageChannel[] newArray(int size) {
          return new ChannelPackageChannel[size];
        }
      };
}
