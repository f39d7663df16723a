/*
 * Wraps a list of broadcasts and can prune those that have ended, changing the list in place. It
 * is parcelable through a private constructor that CREATOR uses.
 */
package com.torlatra.app.api.v2.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Iterator;
import java.util.List;

public class Dlist extends BaseModel {

  private List<Broadcast> broadcastArray;

  public List<Broadcast> getBroadcasts() {
    return broadcastArray;
  }

  /**
   * Returns at the first ended broadcast, so it scans the whole list only when none has ended.
   */
  public boolean hasEndedEvents() {
    for (Broadcast broadcast : broadcastArray) {
      //noinspection SimplifiableIfStatement
      if (broadcast.hasEnded()) {
        return true;
      }
    }
    return false;
  }

  public Dlist withRemovedEndedEvents() {

    // Removes entries through the iterator, which avoids the ConcurrentModificationException that
    // calling list.remove inside a for-each would raise. The same instance is returned, so anyone
    // holding it sees the pruned list.
    for (Iterator<Broadcast> it = broadcastArray.iterator(); it.hasNext(); ) {
      if (it.next().hasEnded()) {

        it.remove();
      }
    }

    return this;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeTypedList(this.broadcastArray);
  }

  /**
   * The only constructor, used by CREATOR; a null written list reads back as null.
   */
  private Dlist(Parcel in) {
    this.broadcastArray = in.createTypedArrayList(Broadcast.CREATOR);
  }

  public static final Parcelable.Creator<Dlist> CREATOR = new Parcelable.Creator<Dlist>() {
    public Dlist createFromParcel(Parcel source) {
      return new Dlist(source);
    }

    public Dlist[] newArray(int size) {
      return new Dlist[size];
    }
  };
}
