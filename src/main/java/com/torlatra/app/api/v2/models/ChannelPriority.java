/*
 * Wraps a single priority value read from a Parcel; Channel.getPriority takes it from the first
 * entry of its priority list.
 */
package com.torlatra.app.api.v2.models;

import android.os.Parcel;
import android.os.Parcelable;

public class ChannelPriority extends BaseModel {

  private int priority;

  public int getPriority() {
    return priority;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(this.priority);
  }

  /**
   * The only constructor reads from a Parcel, so instances are created through CREATOR.
   */
  protected ChannelPriority(Parcel in) {
    this.priority = in.readInt();
  }

  public static final Parcelable.Creator<ChannelPriority> CREATOR =
      new Parcelable.Creator<ChannelPriority>() {
        @Override
        public ChannelPriority createFromParcel(Parcel source) {
          return new ChannelPriority(source);
        }

        @Override
        public ChannelPriority[] newArray(int size) {
          return new ChannelPriority[size];
        }
      };
}
