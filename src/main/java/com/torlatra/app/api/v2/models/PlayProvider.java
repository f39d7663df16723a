/*
 * Models a streaming provider that is filled through setters, built from a v3 ChannelPlayProvider,
 * or carried through a Parcel. Its int flags become booleans through the is getters. The logo is
 * resolved lazily: getLogo, getLogoUrl, getLastModified and getLogoId consult a cached Image, then
 * the first image relation, then the raw logo fields. Sorting uses prio, and equality matches
 * other providers and episode providers by id.
 */
package com.torlatra.app.api.v2.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.torlatra.app.App;
import com.torlatra.app.StringIds;
import com.torlatra.app.TvLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * A streaming provider; identity, hashing and equality go by id alone, and prio controls sort
 * order.
 */
public class PlayProvider extends BaseModel
    implements Comparable<PlayProvider> {
  /**
   * Delegates to the Parcel constructor, which reads the fields in writeToParcel's order.
   */
  public static final Parcelable.Creator<PlayProvider> CREATOR =
      new Parcelable.Creator<PlayProvider>() {
        @Override public PlayProvider createFromParcel(final Parcel source) {
          return new PlayProvider(source);
        }

        @Override public PlayProvider[] newArray(final int size) {
          return new PlayProvider[size];
        }
      };
  /**
   * Starts empty rather than null; setImageRelationArray and the Parcel constructor can replace
   * it, and the logo methods check for null before indexing into it.
   */
  private List<ImageRelation>
      imageRelationArray = new ArrayList<>();
  private int id;
  private int lormeVikId;
  private String sourceId;
  private String sourceName;
  private String name;
  private String slug;
  private int prio;
  private String pricemodel;
  private String description;
  private int availableOnMobile;
  private int shownOnListing;
  private String url;
  private String androidUrl;
  private int logoId;
  private boolean enabled;
  /**
   * availableOnAndroid, isAdvertiser, showCarousel and enableClickOut are also read through tests
   * for equality with 1, so any other value, 2 included, reads as false.
   */
  private int availableOnAndroid;
  private String logoUrl;
  private String logoLastModified;
  private int isAdvertiser;
  private int showCarousel;
  private String androidBuyText;
  private String androidBuyLink;
  private int enableClickOut;
  private List<AlternativePlayProviderLink> mAlternativeLinks;

  private String mLanguage;
  /**
   * Once getLogo or the v3 constructor sets this, getLogo and getLogoId use it ahead of the image
   * relations.
   */
  private Image mLogo;

  public PlayProvider() {
  }

  /**
   * Sets only the id, which is all that equals and hashCode look at, so new PlayProvider(7) equals
   * any provider whose id is 7.
   */
  public PlayProvider(final int id) {
    this.id = id;
  }

  /**
   * Reads must follow writeToParcel field for field; alternative links, language and logo image
   * are not parcelled and come back null.
   */
  protected PlayProvider(Parcel in) {
    this.id = in.readInt();
    this.lormeVikId = in.readInt();
    this.sourceId = in.readString();
    this.sourceName = in.readString();
    this.name = in.readString();
    this.slug = in.readString();
    this.prio = in.readInt();
    this.pricemodel = in.readString();
    this.description = in.readString();
    this.availableOnMobile = in.readInt();
    this.shownOnListing = in.readInt();
    // A null list that was written earlier reads back as null here and replaces the empty default.
    this.imageRelationArray =
        in.createTypedArrayList(ImageRelation.CREATOR);
    this.url = in.readString();
    this.androidUrl = in.readString();
    this.logoId = in.readInt();
    // enabled is stored as a single byte, nonzero meaning true.
    this.enabled = in.readByte() != 0;
    this.availableOnAndroid = in.readInt();
    this.logoUrl = in.readString();
    this.logoLastModified = in.readString();
    this.isAdvertiser = in.readInt();
    this.showCarousel = in.readInt();
    this.androidBuyText = in.readString();
    this.androidBuyLink = in.readString();
    this.enableClickOut = in.readInt();
  }

  /**
   * Static factory over the private v3 constructor; every other field keeps its default of 0,
   * false or null, and the image relation list stays empty.
   */
  public static PlayProvider fromDTO(final com.torlatra.app.api.v3.models.ChannelPlayProvider provider) {
    return new PlayProvider(provider);
  }

  /**
   * Only id, name, slug and logo are taken from the channel provider.
   */
  private PlayProvider(final com.torlatra.app.api.v3.models.ChannelPlayProvider provider) {
    // Fields the v3 provider doesn't supply, such as prio, stay 0, so all such providers compare
    // as equal in sorting.
    this.id = provider.getId();
    this.name = provider.getName();
    this.slug = provider.getSlug();
    // If Image.fromDTO returns an image, hasLogo is true from then on and getLogo returns that
    // image instead of building one from logoId.
    this.mLogo = Image.fromDTO(provider.getLogo());
  }

  /**
   * Converts a List of PlayProvider into a List of Integers containing the ids.
   */
  public static List<Integer> providerToIds(List<PlayProvider> bradeVik) {
    // Keeps list order and duplicates; an empty list gives an empty result, and a null list throws
    // NullPointerException at the loop.
    List<Integer> l = new ArrayList<>();
    for (PlayProvider p : bradeVik) {
      l.add(p.getId());
    }
    return l;
  }

  /**
   * Consistent with equals, which also compares only ids.
   */
  @Override public int hashCode() {
    // Equal ids give equal hashes, as equals requires; for example, ids 3 and 4 hash to 122 and
    // 123.
    return this.getId() + 119;
  }

  /**
   * A PlayEpisodeProvider is equal when its lormeVikId matches this id, so equality here is
   * not symmetric with that class.
   */
  @Override public boolean equals(final Object o) {
    // Two providers with id 5 are equal however much their other fields differ.
    if (o instanceof PlayProvider) {
      return ((PlayProvider) o).getId() == this.getId();
    } else if (o instanceof PlayEpisodeProvider) {
      return ((PlayEpisodeProvider) o).getPlayProviderId() == this.getId();
    } else {
      return super.equals(o);
    }
  }

  @Override public String toString() {
    // Returns only the id, for example "42"; PlayProviderPageRequestObject relies on this when it
    // concatenates and joins providers into request parameters.
    return String.valueOf(id);
  }

  public int getId() {
    return id;
  }

  public void setId(final int id) {
    this.id = id;
  }

  public int getPlayProviderId() {
    return lormeVikId;
  }

  /**
   * Setters that return this can be chained, as in new PlayProvider(4).setName(n).setUrl(u); the
   * void setters, such as setSlug, can't be chained.
   */
  public PlayProvider setPlayProviderId(final int lormeVikId) {
    this.lormeVikId = lormeVikId;
    return this;
  }

  public String getSourceId() {
    return sourceId;
  }

  public void setSourceId(final String sourceId) {
    this.sourceId = sourceId;
  }

  public String getSourceName() {
    return sourceName;
  }

  public PlayProvider setSourceName(final String sourceName) {
    this.sourceName = sourceName;
    return this;
  }

  public String getName() {
    return name;
  }

  public PlayProvider setName(final String name) {
    this.name = name;
    return this;
  }

  public String getSlug() {
    return slug;
  }

  public void setSlug(final String slug) {
    this.slug = slug;
  }

  public int getPrio() {
    return prio;
  }

  public void setPrio(final int prio) {
    this.prio = prio;
  }

  /**
   * @return a localized label for "rental", "free" or "subscription", otherwise the raw price model
   */
  public String getPriceModel() {
    // Checked first because a switch on a null String throws NullPointerException.
    if (pricemodel == null) {
      return null;
    }
    // The switch is case sensitive: "Free" matches no case and comes back unchanged, whereas
    // isPremiumPriceModel ignores case.
    switch (pricemodel) {
      case "free":
        return App.getFormattedString(StringIds.price_model_free);
      case "subscription":
        return App.getFormattedString(StringIds.price_model_subscription);
      case "rental":
        return App.getFormattedString(StringIds.price_model_rental);
      default:
        return pricemodel;
    }
  }

  public PlayProvider setPriceModel(String pricemodel) {
    this.pricemodel = pricemodel;
    return this;
  }

  public String getDescription() {
    return description;
  }

  public void setDescription(final String description) {
    this.description = description;
  }

  @Override public int describeContents() {
    return 0;
  }

  /**
   * Writes 24 values in a fixed order that the Parcel constructor mirrors; a new field has to go
   * in at the same position in both.
   */
  @Override public void writeToParcel(final Parcel dest, final int flags) {
    dest.writeInt(this.id);
    dest.writeInt(this.lormeVikId);
    dest.writeString(this.sourceId);
    dest.writeString(this.sourceName);
    dest.writeString(this.name);
    dest.writeString(this.slug);
    dest.writeInt(this.prio);
    dest.writeString(this.pricemodel);
    dest.writeString(this.description);
    dest.writeInt(this.availableOnMobile);
    dest.writeInt(this.shownOnListing);
    dest.writeTypedList(this.imageRelationArray);
    dest.writeString(this.url);
    dest.writeString(this.androidUrl);
    dest.writeInt(this.logoId);
    dest.writeByte(this.enabled ? (byte) 1 : (byte) 0);
    dest.writeInt(this.availableOnAndroid);
    dest.writeString(this.logoUrl);
    dest.writeString(this.logoLastModified);
    dest.writeInt(this.isAdvertiser);
    dest.writeInt(this.showCarousel);
    dest.writeString(this.androidBuyText);
    dest.writeString(this.androidBuyLink);
    dest.writeInt(this.enableClickOut);
  }

  /**
   * Sorts by descending prio: prio 5 comes before prio 2. Subtraction can overflow for prio values
   * far apart in sign.
   */
  @Override public int compareTo(final PlayProvider playProvider) {
    return playProvider.getPrio() - this.prio;
  }

  /**
   * Only the value 1 counts as available; shownOnListing, by contrast, accepts any nonzero value.
   */
  public boolean isAvailableOnMobile() {
    return availableOnMobile == 1;
  }

  public boolean shownOnListing() {
    return shownOnListing != 0;
  }

  public List<ImageRelation> getImageRelationArray() {
    // Returns the live list, so adding to it changes what hasLogo, getLogo and getLogoId see.
    return imageRelationArray;
  }

  public PlayProvider setImageRelationArray(final List<ImageRelation>
      imageRelationArray) {
    this.imageRelationArray = imageRelationArray;
    return this;
  }

  /**
   * Builds a logo from logoId, logoUrl and logoLastModified when neither mLogo nor an image
   * relation exists, and caches it in mLogo.
   */
  public Image getLogo() {
    // Because the built image is cached, later calls to setLogoUrl, setLogoId or
    // setLogoLastModified no longer change what getLogo returns. When an image relation exists but
    // mLogo is null, nothing is built or cached.
    if (!hasLogo()) {
      Image image = new Image(logoId);
      image.setUrl(logoUrl);
      image.setLastModified(logoLastModified);
      mLogo = image;
    }
    // The image relation fallback is reached only when mLogo is still null, which hasLogo has
    // guaranteed holds an image.
    return mLogo != null ? mLogo : imageRelationArray.get(0).getImageArray().get(0);
  }

  public boolean hasLogo() {
    // True for a cached image, or when the first relation has a non-null, non-empty image list. A
    // first relation with an empty image list gives false, even though getLogoId would still read
    // that relation's image id.
    return mLogo != null || (imageRelationArray != null && imageRelationArray
        .size() > 0 && imageRelationArray.get(0).getImageArray() != null &&
                             (imageRelationArray.get(0).getImageArray()
                                 .size() > 0));
  }

  /**
   * Get the logo url.
   *
   * @return logourl
   */
  public String getLogoUrl() {
    // The logoUrl field wins even when mLogo holds a different url; only a null logoUrl goes
    // through getLogo, which may build and cache an Image.
    return logoUrl != null ? logoUrl : getLogo().getUrl();
  }

  public PlayProvider setLogoUrl(final String logoUrl) {
    this.logoUrl = logoUrl;
    return this;
  }

  /**
   * Ignores the logoId field and returns 0 when neither mLogo nor any image relation is set.
   */
  public int getLogoId() {
    // Calling getLogo first can change the answer, because it caches an Image built from logoId,
    // and after that this method returns that image's id.
    if (mLogo != null) {
      return mLogo.getId();
    } else if (imageRelationArray != null && imageRelationArray.size() > 0) {
      return this.imageRelationArray.get(0).getImageId();
    } else {
      return 0;
    }
  }

  public PlayProvider setLogoId(final int logoId) {
    this.logoId = logoId;
    return this;
  }

  public String getUrl() {
    return url;
  }

  public PlayProvider setUrl(final String url) {
    this.url = url;
    return this;
  }

  /**
   * Prefers the Android url and falls back to the web url when it is null.
   */
  public String getAppUrl() {
    return androidUrl != null ? androidUrl : url;
  }

  /**
   * Writes androidUrl, so it changes getStreamUrl as well as getAppUrl.
   */
  public void setAppUrl(final String androidUrl) {
    this.androidUrl = androidUrl;
  }

  /**
   * Null when the provider is not marked available on mobile, even if androidUrl is set.
   */
  public String getStreamUrl() {
    if (isAvailableOnMobile()) {
      return androidUrl;
    } else {
      return null;
    }
  }

  public PlayProvider setShownOnListing(final int shownOnListing) {
    this.shownOnListing = shownOnListing;
    return this;
  }

  public boolean isAvailableOnAndroid() {
    return availableOnAndroid == 1;
  }

  public void setAvailableOnAndroid(final int availableOnAndroid) {
    this.availableOnAndroid = availableOnAndroid;
  }

  public boolean isEnabled() {
    return enabled;
  }

  public void setEnabled(final boolean enabled) {
    this.enabled = enabled;
  }

  public boolean isAdvertiser() {
    return isAdvertiser == 1;
  }

  public String getLastModified() {
    // Same order as getLogoUrl: the raw field first, then the logo, which getLogo may build and
    // cache.
    return logoLastModified != null ? logoLastModified : getLogo()
        .getLastModified();
  }

  public PlayProvider setLogoLastModified(final String logoLastModified) {
    this.logoLastModified = logoLastModified;
    return this;
  }

  public void setShowCarousel(int showCarousel) {
    this.showCarousel = showCarousel;
  }

  public String getLanguage() {
    return mLanguage;
  }

  public PlayProvider setLanguage(String language) {
    mLanguage = language;
    return this;
  }

  /**
   * Any non-null price model except "free", in any case, counts as premium.
   */
  public boolean isPremiumPriceModel() {
    // With "FREE" this returns false, while getPriceModel returns "FREE" unchanged rather than the
    // localized free label.
    return pricemodel != null && !pricemodel.equalsIgnoreCase("free");
  }

  /**
   * Logs the flag every time it is read.
   */
  public boolean isShowCarousel() {
    TvLogger.logInfo("CarouselTag", "" + (showCarousel == 1));
    return showCarousel == 1;
  }

  public String getAndroidBuyText() {
    return androidBuyText;
  }

  public void setAndroidBuyText(String androidBuyText) {
    this.androidBuyText = androidBuyText;
  }

  public String getAndroidBuyLink() {
    return androidBuyLink;
  }

  public void setAndroidBuyLink(String androidBuyLink) {
    this.androidBuyLink = androidBuyLink;
  }

  /**
   * Needs both buy text and buy link to be present.
   */
  public boolean hasPartnerPackage() {
    // Empty strings count as present, since only null is tested.
    return androidBuyText != null && androidBuyLink != null;
  }

  public int getEnableClickOut() {
    return enableClickOut;
  }

  public void setEnableClickOut(int enableClickOut) {
    this.enableClickOut = enableClickOut;
  }

  public boolean isEnabledClickOut() {
    // Only 1 enables click-out; getEnableClickOut returns the raw int.
    return enableClickOut == 1;
  }

  public List<AlternativePlayProviderLink> getAlternativeLinks() {
    // Returns the stored reference itself, so changes the caller makes to the list show up here.
    return mAlternativeLinks;
  }

  public void setAlternativeLinks(List<AlternativePlayProviderLink> alternativeLinks) {
    mAlternativeLinks = alternativeLinks;
  }
}
