/*
 * Carries a list of broadcasts, a separate favourite list, the current page and scroll position,
 * and loaded and has-more flags between screen instances. The public constructor sets all six
 * fields, but the Parcel path restores only five and leaves favoriteBroadcasts null. Setters let a
 * caller swap either list or the position in place. Page, loaded and hasMore are fixed once the
 * object is built.
 */
package com.torlatra.app.favorites.v2.calendar.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.torlatra.app.api.v2.models.Broadcast;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged calendar state that can be saved and restored through a Parcel.
 */
public class FavoritesCalendarModel implements Parcelable
{
    /**
     * May be null, and hasBroadcasts treats null the same as an empty list.
     */
    private List<Broadcast> broadcasts;
    private List<Broadcast> favoriteBroadcasts;
    /**
     * Of these two, only position can change after construction, through setPosition.
     */
    private int page;
    private int position;
    private boolean loaded;
    private boolean hasMore;

    /**
     * Stores the lists as given without copying them, so later changes to the caller's lists show
     * through here.
     */
    public FavoritesCalendarModel(List<Broadcast> broadcasts, List<Broadcast> favoriteBroadcasts, int page, int position, boolean isLoaded, boolean isHasMore) {
        this.broadcasts = broadcasts;
        this.loaded = isLoaded;
        this.hasMore = isHasMore;
        this.page = page;
        this.position = position;
        this.favoriteBroadcasts = favoriteBroadcasts;
    }

    /**
     * Never returns null; when the list is unset it returns a new empty list each time, so changes
     * to that list are not kept.
     */
    public List<Broadcast> getFavoriteBroadcasts() {
        return favoriteBroadcasts != null ? favoriteBroadcasts : new ArrayList<Broadcast>();
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setFavoriteBroadcasts(List<Broadcast> favoriteBroadcasts) {
        this.favoriteBroadcasts = favoriteBroadcasts;
    }

    public List<Broadcast> getBroadcasts() {
        return broadcasts;
    }

    @Override
    public int describeContents()
    {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    public void setBroadcasts(List<Broadcast> broadcasts) {
        this.broadcasts = broadcasts;
    }

    public int getPage() {
        return page;
    }

    public int getPosition() {
        return position;
    }

    public boolean hasBroadcasts() {
        return broadcasts != null && !broadcasts.isEmpty();
    }

    public boolean hasMore() {
        return hasMore;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Write order must match the Parcel constructor: page, position, broadcasts, loaded, hasMore.
     * favoriteBroadcasts is not written, so after a restore it is null and its getter returns an
     * empty list.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeInt(this.page);
        dest.writeInt(this.position);
        // A null list is written as a null marker, and the Parcel constructor then reads it back
        // as null.
        dest.writeTypedList(this.broadcasts);
        // Booleans are stored as one byte each: 1 for true, 0 for false.
        dest.writeByte((byte) (this.loaded ? 1 : 0));
        dest.writeByte((byte) (this.hasMore ? 1 : 0));
    }

    /**
     * Reads fields in the same order writeToParcel wrote them; any nonzero byte counts as true.
     */
    protected FavoritesCalendarModel(Parcel in)
    {
        this.page = in.readInt();
        this.position = in.readInt();
        // Each element is rebuilt through Broadcast's own CREATOR, so the element type has to stay
        // Parcelable for both directions to compile.
        this.broadcasts = in.createTypedArrayList(Broadcast.CREATOR);
        this.loaded = in.readByte() != 0;
        this.hasMore = in.readByte() != 0;
    }

    /**
     * The Parcel framework uses this to rebuild instances. newArray only allocates an empty array
     * of the requested size.
     */
    public static final Creator<FavoritesCalendarModel> CREATOR = new Creator<FavoritesCalendarModel>()
    {
        public FavoritesCalendarModel createFromParcel(Parcel source)
        {
            return new FavoritesCalendarModel(source);
        }

        public FavoritesCalendarModel[] newArray(int size)
        {
            return new FavoritesCalendarModel[size];
        }
    };
}
