/*
 * Models a channel record that can be built empty or with an id and then filled by setters, built
 * from a ChannelDTO, or read from a Parcel, and it is passed between Android components as a
 * Parcelable. Logo, priority and play-provider data come either from v2 relation lists or from
 * fields set directly, and the getters choose between the two and cache what they derive in
 * fields. Identity is the integer id alone, which equals and hashCode share.
 */
package com.torlatra.app.api.v2.models;

import app.ui.selection.Identifiable;

import android.os.Parcel;
import android.os.Parcelable;

import app.util2.CollectionUtils;

import com.torlatra.app.api.v3.models.ChannelDTO;

import java.util.ArrayList;
import java.util.List;

import com.annimon.stream.Stream;

@SuppressWarnings({"squid:S1192", "SameParameterValue"})
public class Channel extends BaseModel implements Identifiable {

  // Possible values of version; a new instance starts at VERSION_GRACENOTE unless setVersion or
  // parcel data changes it.
  public static final int VERSION_TT = 0;
  public static final int VERSION_GRACENOTE = 1;

  private int id;
  private String timeZone;
  private String url;
  private String sourceName;
  private int sourceId;
  private String name;
  // Zero means active and any nonzero value means inactive, which is exactly what isActive
  // reports.
  private int isInactive;
  private String slug;
  // Relation lists. imageRelationArray has a setter, while the other two are filled here only from
  // a Parcel. getImage and getPriority read only the first entry, and getPlayProviders walks the
  // whole list.
  private List<ImageRelation> imageRelationArray;
  private List<ChannelPriority> channelPriorityArray;
  private List<ChannelPlayProvider> channelLormeVikArray;
  private int version = VERSION_GRACENOTE;
  // Fallback logo fields; getImage wraps them in an Image only when no relation image exists and
  // mLogo is still null.
  private int mLogoId = 0;
  private String mLastModified = "0";
  private String mLogoUrl = "";
  private String packageId;
  // Starts as an empty ArrayList so hasBroadcasts and getBroadcasts work on a fresh instance;
  // setBroadcasts and the DTO and Parcel constructors replace it.
  private List<Broadcast> broadcastArray = new ArrayList<>();
  // Zero means not yet resolved, and getPriority then looks it up from channelPriorityArray.
  private int priority;
  private List<PlayProvider> mBradeVik;
  private Image mLogo;

  public Channel() {
  }

  public Channel(int id) {
    this.id = id;
  }

  public Channel(int id, String slug) {
    this.id = id;
    this.slug = slug;
  }

  // Copies id, name, the active flag, slug, source, url and time zone only. Relation lists, logo
  // fields, broadcasts, priority and providers start at their field defaults, so version is
  // VERSION_GRACENOTE and broadcasts is an empty list.
  public Channel(Channel channel) {
    id = channel.id;
    name = channel.name;
    isInactive = channel.isInactive;
    slug = channel.slug;
    sourceId = channel.sourceId;
    sourceName = channel.sourceName;
    url = channel.url;
    timeZone = channel.timeZone;
  }

  public static Channel fromDTO(ChannelDTO dto) {
    return new Channel(dto);
  }

  // DTO path fills mLogo and mBradeVik directly, so getImage and getPlayProviders use those
  // rather than the v2 relation lists.
  private Channel(ChannelDTO dto) {
    // mLogo stays null when the DTO has no logo, so getImage later builds one from the default
    // logo fields.
    id = dto.getId();
    name = dto.getName();
    slug = dto.getSlug();
    if (dto.getLogo() != null) {
      mLogo = Image.fromDTO(dto.getLogo());
    }
    broadcastArray = Stream.of(dto.getBroadcasts()).map(Broadcast::fromDTO).toList();
    mBradeVik = Stream.of(dto.getBradeVik()).map(PlayProvider::fromDTO).toList();
  }

  public int getId() {
    return id;
  }

  public int getSourceId() {
    return sourceId;
  }

  public void setSourceId(int sourceId) {
    this.sourceId = sourceId;
  }

  public String getTimeZone() {
    return timeZone;
  }

  public void setTimeZone(String timeZone) {
    this.timeZone = timeZone;
  }

  public String getUrl() {
    return url;
  }

  public void setUrl(String url) {
    this.url = url;
  }

  public String getSourceName() {
    return sourceName;
  }

  public void setSourceName(String sourceName) {
    this.sourceName = sourceName;
  }


  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getSlug() {
    return slug;
  }

  public void setSlug(String slug) {
    this.slug = slug;
  }


  public int getVersion() {
    return version;
  }

  public void setVersion(int version) {
    this.version = version;
  }

  public int getLogoId() {
    return mLogoId;
  }

  public void setLogoId(final int logoId) {
    mLogoId = logoId;
  }

  // getImage returns the first relation image or a built or cached logo, so mLastModified is read
  // here directly only when that lookup yields null, as with a relation whose first image entry is
  // null.
  public String getLastModified() {
    return getImage() != null ? getImage().getLastModified() : mLastModified;
  }

  public void setLastModified(final String lastModified) {
    mLastModified = lastModified;
  }

  public String getLogoUrl() {
    return getImage() != null ? getImage().getUrl() : mLogoUrl;
  }

  public void setLogoUrl(final String logoUrl) {
    mLogoUrl = logoUrl;
  }

  // Prefers the first image of the first relation. Otherwise it builds an Image from mLogoId,
  // mLogoUrl and mLastModified once and caches it in mLogo, so logo setters called after that
  // first build no longer change the result. A DTO-built channel with a logo returns that logo,
  // because mLogo is already set.
  public Image getImage() {
    if (imageRelationArray != null
        && imageRelationArray.size() > 0
        && imageRelationArray.get(0) != null
        && imageRelationArray.get(0).getImageArray() != null
        && imageRelationArray.get(0).getImageArray().size() > 0) {
      return imageRelationArray.get(0).getImageArray().get(0);
    }
    if (mLogo == null) {
      Image image = new Image(mLogoId);
      image.setUrl(mLogoUrl);
      image.setLastModified(mLastModified);
      mLogo = image;
    }
    return mLogo;
  }

  public List<ImageRelation> getImageRelationArray() {
    return imageRelationArray;
  }

  public void setImageRelationArray(List<ImageRelation> imageRelationArray) {
    this.imageRelationArray = imageRelationArray;
  }

  public boolean hasBroadcasts() {
    return broadcastArray != null && !broadcastArray.isEmpty();
  }

  // Throws IndexOutOfBoundsException for an index outside the list; hasBroadcasts tells whether
  // index 0 exists.
  public Broadcast getBroadcast(int index) {
    return broadcastArray.get(index);
  }

  public ArrayList<Broadcast> getBroadcasts() {
    return (ArrayList<Broadcast>) broadcastArray;
  }

  public void setBroadcasts(List<Broadcast> broadcastArray) {
    this.broadcastArray = broadcastArray;
  }

  // Caches the first ChannelPriority value in priority. Example: with priority 0 and a first entry
  // of 5, the first call returns 5 and later calls return 5 without reading the list. A first
  // entry of 0 leaves priority at 0, so the lookup repeats on every call. A nonzero setPriority
  // overrides the relation.
  public int getPriority() {
    if (priority != 0) {
      return priority;
    }

    if (channelPriorityArray != null && channelPriorityArray.size() > 0) {
      priority = channelPriorityArray.get(0).getPriority();
    }
    return priority;
  }

  public void setPriority(int priority) {
    this.priority = priority;
  }

  public List<PlayProvider> getPlayProviders() {
    // Fills mBradeVik in place from the relation list only when it is empty; entries without
    // a provider are skipped.
    if (channelLormeVikArray != null && CollectionUtils.isNullOrEmpty(mBradeVik)) {
      // Reached when mBradeVik is null or empty, and an existing empty list is filled in place
      // rather than replaced.
      if (mBradeVik == null) {
        mBradeVik = new ArrayList<>();
      }
      for (ChannelPlayProvider channelPlayProvider : channelLormeVikArray) {
        if (channelPlayProvider.hasPlayProvider()) {
          mBradeVik.add(channelPlayProvider.getPlayProvider());
        }
      }
    }
    return mBradeVik;
  }

  // Prefers mBradeVik. Otherwise it falls back to the first relation entry, and only when that
  // entry has a provider, because hasPlayProviders checks index 0 alone. Later relation entries
  // are not considered here, unlike in getPlayProviders.
  public PlayProvider getFirstPlayProvider() {
    if (!CollectionUtils.isNullOrEmpty(mBradeVik)) {
      return mBradeVik.get(0);
    }
    return hasPlayProviders() ? channelLormeVikArray.get(0).getPlayProvider() : null;
  }

  public boolean hasPlayProviders() {
    return !CollectionUtils.isNullOrEmpty(mBradeVik) || (!CollectionUtils.isNullOrEmpty(
        channelLormeVikArray) && channelLormeVikArray.get(0).hasPlayProvider());
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null) {
      return false;
    }
    // A ChannelDTO with the same id counts as equal. For other objects the class must match
    // exactly, so a subclass instance never equals a Channel.
    if (o instanceof ChannelDTO) {
      ChannelDTO other = (ChannelDTO) o;
      return other.getId() == id;
    }
    if (getClass() != o.getClass()) {
      return false;
    }
    Channel other = (Channel) o;
    return id == other.id;
  }

  // Derived from id alone, matching equals, so channels with the same id hash alike; for example,
  // id 7 hashes to 38.
  @Override
  public int hashCode() {
    return id + 31;
  }

  @Override
  public String toString() {
    return name;
  }

  public boolean isActive() {
    return isInactive == 0;
  }

  // Case-insensitive substring match, done by lowercasing both sides with the default locale.
  public boolean nameContains(String query) {
    return getName().toLowerCase().contains(query.toLowerCase());
  }

  @Override
  public int describeContents() {
    return 0;
  }

  // The field order here must match the Parcel constructor exactly, so a new field has to be
  // written and read at the same position in both.
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(this.id);
    dest.writeString(this.timeZone);
    dest.writeString(this.url);
    dest.writeString(this.sourceName);
    dest.writeInt(this.sourceId);
    dest.writeString(this.name);
    dest.writeInt(this.isInactive);
    dest.writeString(this.slug);
    dest.writeTypedList(this.imageRelationArray);
    dest.writeTypedList(this.channelPriorityArray);
    dest.writeTypedList(this.channelLormeVikArray);
    dest.writeInt(this.version);
    dest.writeInt(this.mLogoId);
    dest.writeString(this.mLastModified);
    dest.writeString(this.mLogoUrl);
    dest.writeString(this.packageId);
    dest.writeTypedList(this.broadcastArray);
    dest.writeInt(this.priority);
    dest.writeTypedList(this.mBradeVik);
    dest.writeParcelable(this.mLogo, flags);
  }

  // Reads in the same order as writeToParcel; list fields come back as new ArrayLists, or as null
  // where null was written.
  protected Channel(Parcel in) {
    this.id = in.readInt();
    this.timeZone = in.readString();
    this.url = in.readString();
    this.sourceName = in.readString();
    this.sourceId = in.readInt();
    this.name = in.readString();
    this.isInactive = in.readInt();
    this.slug = in.readString();
    this.imageRelationArray = in.createTypedArrayList(ImageRelation.CREATOR);
    this.channelPriorityArray = in.createTypedArrayList(ChannelPriority.CREATOR);
    this.channelLormeVikArray = in.createTypedArrayList(ChannelPlayProvider.CREATOR);
    this.version = in.readInt();
    this.mLogoId = in.readInt();
    this.mLastModified = in.readString();
    this.mLogoUrl = in.readString();
    this.packageId = in.readString();
    this.broadcastArray = in.createTypedArrayList(Broadcast.CREATOR);
    this.priority = in.readInt();
    this.mBradeVik = in.createTypedArrayList(PlayProvider.CREATOR);
    // Uses Image's class loader to resolve the nested Parcelable.
    this.mLogo = in.readParcelable(Image.class.getClassLoader());
  }

  public static final Parcelable.Creator<Channel> CREATOR = new Parcelable.Creator<Channel>() {
    @Override
    public Channel createFromParcel(Parcel source) {
      return new Channel(source);
    }

    @Override
    public Channel[] newArray(int size) {
      return new Channel[size];
    }
  };
}
