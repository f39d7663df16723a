/*
 * Models a guide or menu category with a title (which also serves as its ident), a sort order, an
 * ad section, a guide type, an external menu type and a URL. It can be built from a bare ident, a
 * GuideType whose title and ad section come from the enum, or an ExternalMenuItem. Categories sort
 * by sort order, while equality and hashing use the ident, sort order, guide type and external
 * menu type. writeToParcel and Category(Parcel) must keep the same field order.
 */
package com.torlatra.app.api.v2.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.torlatra.app.App;
import com.torlatra.app.Constants;
import com.torlatra.app.StringIds;
import com.torlatra.tvadtechimpl.util.SectionConstants;

import app.util2.ViewUtils;

public class Category extends BaseModel implements Comparable<Category>, Constants {

    private String title;
    /**
     * Defaults to CATEGORY; Category(ExternalMenuItem) overwrites it with the item's type, which
     * getExternalMenuType maps back to CATEGORY if null.
     */
    private ExternalMenuType mExternalMenuType = ExternalMenuType.CATEGORY;
    private String mUrl;

    /**
     * Pairs a string resource id for the display title with the ad-section text for that guide
     * type.
     */
    public enum GuideType {

        ALL(StringIds.guideTypeAll, SectionConstants.currentListing),
        SERIES(StringIds.guideTypeSeries, SectionConstants.broadcastSeries),
        DOCUMENTARY(StringIds.guideTypeDocumentary, SectionConstants.broadcastDocumentary),
        CHILDREN(StringIds.guideTypeChildren, SectionConstants.broadcastChildren),
        MOVIE(StringIds.guideTypeMovie, SectionConstants.broadcastMovie),
        UNKNOWN(StringIds.guideTypeUnknown, SectionConstants.unknown);

        public final int resTitleid;
        private final String adSectionText;

        GuideType(int resTitleid, String adSectionText) {
            this.resTitleid = resTitleid;
            this.adSectionText = adSectionText;
        }

        static String getAdSectionText(GuideType type) {
            return type.adSectionText;
        }

        /**
         * Resolves the title resource through App each time it is called, rather than caching the
         * text.
         */
        @Override
        public String toString() {
            return App.getFormattedString(resTitleid);
        }
    }

    public enum ExternalMenuType {
        START("start"), WEBVIEW("webview"), CATEGORY("category");

        private final String type;

        ExternalMenuType(String type) {
            this.type = type;
        }

        /**
         * Compares case-insensitively, so "WebView" gives WEBVIEW; a null or unknown string gives
         * null, unlike Carousel.Type, which falls back to NONE.
         */
        public static ExternalMenuType fromString(String s) {
            if (s != null) {
                for (ExternalMenuType externalMenuType : ExternalMenuType.values()) {
                    if (s.equalsIgnoreCase(externalMenuType.type)) {
                        return externalMenuType;
                    }
                }
            }
            return null;
        }
    }

    protected int sortorder;
    /**
     * May be null; getAdsection then substitutes the default ad-section string.
     */
    protected String adsection;
    private GuideType mGuideType;
    protected String type;

    public Category(String ident) {
        this.title = ident;
    }

    public Category(String ident, String adsection, int sortorder) {
        this.title = ident;
        this.adsection = adsection;
        this.sortorder = sortorder;
    }

    /**
     * The title text is resolved once, here, so this Category keeps that text even if the resource
     * later changes.
     */
    public Category(GuideType guideType, int sortOrder) {
        this(App.getFormattedString(guideType.resTitleid), GuideType.getAdSectionText(guideType), sortOrder);
        this.mGuideType = guideType;
    }

    public Category(ExternalMenuItem item) {
        this(item.getName(), item.getAdsection(), item.getSortorder());
        this.mExternalMenuType = item.getType();
        this.mUrl = item.getUrl();
    }

    /**
     * The read order in Category(Parcel) must mirror this write order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeInt(sortorder);
        dest.writeString(adsection);
        dest.writeSerializable(mGuideType);
        dest.writeSerializable(mExternalMenuType);
        dest.writeString(type);
        dest.writeString(mUrl);
    }

    /**
     * Enums come back through readSerializable and a cast; a null written by writeToParcel reads
     * back as null.
     */
    protected Category(Parcel in) {
        this.title = in.readString();
        this.sortorder = in.readInt();
        this.adsection = in.readString();
        this.mGuideType = (GuideType) in.readSerializable();
        this.mExternalMenuType = (ExternalMenuType) in.readSerializable();
        this.type = in.readString();
        this.mUrl = in.readString();
    }

    public boolean isSeries() {
        return mGuideType == GuideType.SERIES;
    }

    public boolean isFilmProgram() {
        // Matches on the title text, not the guide type, so a guide-type category only matches if
        // its resolved title is "film"; a null title throws NullPointerException.
        return getIdent().equalsIgnoreCase("film");
    }

    public boolean isDocumentaryProgram() {
        return mGuideType == GuideType.DOCUMENTARY;
    }

    public boolean isChildrenProgram() {
        return mGuideType == GuideType.CHILDREN;
    }

    public boolean isStartFeed() {
        return mGuideType == GuideType.ALL;
    }

    public String getAdsection() {
        return adsection == null ? App.getFormattedString(StringIds.defaultAdsection) : adsection;
    }

    public int getSortOrder() {
        return sortorder;
    }

    public String getTitle() {
        return title;
    }

    public ExternalMenuType getExternalMenuType() {
        return mExternalMenuType == null ? ExternalMenuType.CATEGORY : mExternalMenuType;
    }

    /**
     * Maps a null guide type to UNKNOWN, whereas getType() below returns the raw field, null
     * included.
     */
    public GuideType getGuideType() {
        return mGuideType == null ? GuideType.UNKNOWN : mGuideType;
    }

    /**
     * Returns the guide-type enum, not the type string set through setType; that string is only
     * carried through the parcel.
     */
    public GuideType getType() {
        return mGuideType;
    }

    public String getIdent() {
        return title;
    }

    public String getNormalizedTitle() {
        return ViewUtils.toSlug(title);
    }

    public String getUrl() {
        return mUrl;
    }

    @Override
    public String toString() {
        return title;
    }

    public static final Parcelable.Creator<Category> CREATOR = new Parcelable.Creator<Category>() {
        @Override
        public Category createFromParcel(Parcel source) {
            return new Category(source);
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }
    };

    /**
     * Sorts in ascending sort order; for example, 3 against 5 gives -2. Categories with equal sort
     * orders compare as 0 even when equals is false, and differences beyond the int range would
     * wrap.
     */
    @Override
    public int compareTo(Category another) {
        return sortorder - another.sortorder;
    }

    /**
     * Ignores adsection, mUrl and the type string, so categories that differ only in those fields
     * are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Category)) {
            return false;
        }

        Category category = (Category) o;

        if (sortorder != category.sortorder) {
            return false;
        }
        if (getIdent() != null ? !getIdent().equals(category.getIdent()) : category.getIdent() != null) {
            return false;
        }
        if (mGuideType != category.mGuideType) {
            return false;
        }
        return mExternalMenuType == category.mExternalMenuType;

    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, so equal categories share a hash.
        int result = getIdent() != null ? getIdent().hashCode() : 0;
        result = 31 * result + sortorder;
        result = 31 * result + (mGuideType != null ? mGuideType.hashCode() : 0);
        result = 31 * result + (mExternalMenuType != null ? mExternalMenuType.hashCode() : 0);
        return result;
    }

    /**
     * The title is also the ident, so changing it changes equals and hashCode for a category
     * already held in a hashed collection.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Changes both ordering and equality, so re-sort or re-insert any collection that already
     * holds this category.
     */
    public void setSortOrder(int sortOrder) {
        this.sortorder = sortOrder;
    }

    public void setType(String type) {
        this.type = type;
    }
}
