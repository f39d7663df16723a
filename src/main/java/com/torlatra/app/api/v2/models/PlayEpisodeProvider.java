/*
 * PlayEpisodeProvider is a Parcelable model linking an episode to a provider, with availability
 * and stream times, a price model and web and Android URLs. Name, logo, price model and mobile
 * availability defer to the first PlayProvider in lormeVikArray when one exists. Identity is the
 * numeric provider id: equals and hashCode both use lormeVikId. The Parcel constructor reads every
 * field in the exact order writeToParcel writes them.
 */
package com.torlatra.app.api.v2.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.torlatra.app.App;
import com.torlatra.app.StringIds;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class PlayEpisodeProvider implements Parcelable {
    private List<PlayProvider> lormeVikArray = new ArrayList<>();
    /**
     * The constructor that reads from a Parcel replaces this LinkedList with the list that
     * createTypedArrayList returns.
     */
    private List<AlternativePlayProviderLink> alternativeLinks = new LinkedList<>();
    private final String availableFrom;
    private final String availableUntil;
    private final String streamStart;
    private final String streamEnd;
    private final String pricemodel;
    private final int isPremium;
    private final int isLive;
    private final int isPremiere;
    private final int availableOnMobile;
    private final String androidUrl;

    private int lormeVikId;
    private String id;
    private String url;
    private String slug;

    private PlayProvider getPlayProvider() {
        if (hasPlayProvider()) {
            return lormeVikArray.get(0);
        }

        return null;
    }

    private boolean hasAndroidUrl() {
        return androidUrl != null;
    }

    private boolean hasPlayProvider() {
        return lormeVikArray != null && lormeVikArray.size() > 0;
    }

    private boolean isAvailableOnMobile() {
        // A flag value of exactly 1 is enough on its own; otherwise the first PlayProvider's own
        // mobile availability decides.
        return availableOnMobile == 1 ||
            (hasPlayProvider()
                && getPlayProvider().isAvailableOnMobile());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        // Equality compares play provider ids, even against a PlayProvider, and hashCode uses
        // the same play provider id.
        if(obj instanceof PlayEpisodeProvider)
            return ((PlayEpisodeProvider)obj).getPlayProviderId() == getPlayProviderId();
        else if (obj instanceof PlayProvider)
            return ((PlayProvider)obj).getId() == getPlayProviderId();

        return super.equals(obj);
    }

    public List<AlternativePlayProviderLink> getAlternativeLinks() {
        return alternativeLinks;
    }

    public String getAndroidUrl() {
        return androidUrl;
    }

    public String getAvailableFrom() {
        return availableFrom;
    }

    public String getAvailableUntil() {
        return availableUntil;
    }

    public String getId() {
        return id;
    }

    public Image getLogo() {
        // Returns null without a provider, while getName returns "", so callers must handle the
        // two defaults differently.
        return hasPlayProvider() ? lormeVikArray.get(0).getLogo() : null;
    }

    public String getName() {
        return hasPlayProvider() ? lormeVikArray.get(0).getName() : "";
    }

    public List<PlayProvider> getPlayProviderArray() {
        return lormeVikArray;
    }

    public int getPlayProviderId() {
        return lormeVikId;
    }

    public String getPriceModel() {
        // A null raw price model returns null even when the PlayProvider has one.
        if (pricemodel == null) {
            return null;
        }

        // The first PlayProvider's price model takes precedence over the raw value whenever it is
        // non-null.
        if (hasPlayProvider() && getPlayProvider().getPriceModel() != null) {
            return getPlayProvider().getPriceModel();
        }

        // Known keys map to localized strings, and any other value is returned unchanged. For
        // example, "rental" with no provider price model yields the PRICE_MODEL_RENTAL text, while
        // "premium" comes back as "premium".
        switch (pricemodel) {
            case PRICEMODEL_FREE:
                return App.getFormattedString(StringIds.PRICE_MODEL_FREE);
            case PRICEMODEL_RENTAL:
                return App.getFormattedString(StringIds.PRICE_MODEL_RENTAL);
            case PRICEMODEL_SUBSCRIPTION:
                return App.getFormattedString(StringIds.PRICE_MODEL_SUBSCRIPTION);
            default:
                return pricemodel;
        }
    }

    public String getSlug() {
        return slug;
    }

    public String getStreamEnd() {
        return streamEnd;
    }

    public String getStreamStart() {
        return streamStart;
    }

    public String getStreamUrl() {
        // For example, with androidUrl set and availableOnMobile equal to 1 the Android URL is
        // used. A null androidUrl or an unavailable provider falls back to url, which may itself
        // be null.
        return hasAndroidUrl() && isAvailableOnMobile() ? androidUrl : url;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int hashCode() {
        // Matches equals, which also compares only the provider id.
        return lormeVikId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPlayProviderArray(List<PlayProvider> lormeVikArray) {
        this.lormeVikArray = lormeVikArray;
    }

    public void setPlayProviderId(int lormeVikId) {
        this.lormeVikId = lormeVikId;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    //-------------------------------------------- Parcelable Implementation --------------------------

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is the provider list, string ids and URLs, lormeVikId, the dates, the price
        // model, the four int flags, then the alternative links. The constructor below mirrors it
        // field by field.
        dest.writeTypedList(lormeVikArray);
        dest.writeString(this.id);
        dest.writeString(this.url);
        dest.writeString(this.slug);
        dest.writeString(this.androidUrl);
        dest.writeInt(this.lormeVikId);
        dest.writeString(this.availableFrom);
        dest.writeString(this.availableUntil);
        dest.writeString(this.streamStart);
        dest.writeString(this.streamEnd);
        dest.writeString(this.pricemodel);
        dest.writeInt(this.isPremium);
        dest.writeInt(this.isLive);
        dest.writeInt(this.isPremiere);
        dest.writeInt(this.availableOnMobile);
        dest.writeTypedList(this.alternativeLinks);
    }

    private PlayEpisodeProvider(Parcel in) {
        // Fields that are final are assigned only here, so every field has a value once a Parcel
        // has been read.
        this.lormeVikArray = in.createTypedArrayList(PlayProvider.CREATOR);
        this.id = in.readString();
        this.url = in.readString();
        this.slug = in.readString();
        this.androidUrl = in.readString();
        this.lormeVikId = in.readInt();
        this.availableFrom = in.readString();
        this.availableUntil = in.readString();
        this.streamStart = in.readString();
        this.streamEnd = in.readString();
        this.pricemodel = in.readString();
        this.isPremium = in.readInt();
        this.isLive = in.readInt();
        this.isPremiere = in.readInt();
        this.availableOnMobile = in.readInt();
        this.alternativeLinks = in.createTypedArrayList(AlternativePlayProviderLink.CREATOR);
    }

    public static final Creator<PlayEpisodeProvider> CREATOR =
        new Creator<PlayEpisodeProvider>() {
            @Override
            public PlayEpisodeProvider createFromParcel(Parcel source) {
                return new PlayEpisodeProvider(source);
            }

            @Override
            public PlayEpisodeProvider[] newArray(int size) {
                return new PlayEpisodeProvider[size];
            }
        };

    //-------------------------------------------- Constants ------------------------------------------

    public static final String PRICEMODEL_FREE = "free";
    public static final String PRICEMODEL_RENTAL = "rental";
    public static final String PRICEMODEL_SUBSCRIPTION = "subscription";
}
