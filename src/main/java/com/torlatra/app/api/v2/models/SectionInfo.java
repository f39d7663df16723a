/*
 * Describes a partner or ad section: whether it is enabled, its image, link, text, optional param,
 * impression tracking links and campaign id. Each constructor that takes an external-config DTO
 * copies only the fields that source provides and leaves the rest null, so the fields that are set
 * depend on which constructor built the object. hasImpressionTrackingLinks and shouldShowDirectly
 * turn those possibly-null fields into yes/no decisions. Parcel support writes and reads the
 * enabled flag, five strings and the string list in one fixed order.
 */
package com.torlatra.app.api.v2.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.torlatra.app.core.api.models.UniversalLinkFormat;
import com.torlatra.app.externalconfig.dto.DetailPartner;
import com.torlatra.app.externalconfig.dto.SportDetail;
import com.torlatra.app.externalconfig.dto.SportPartner;
import com.torlatra.app.externalconfig.dto.TablaPartner;

import java.util.List;

public class SectionInfo implements Parcelable {

    private UniversalLinkFormat cta;

    private boolean enabled;

    private String image;

    private String link;

    private String param;

    private String text;

    private List<String> impTrackingLinks;

    private String campaignId;

    public SectionInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getCampaignId() {
        return campaignId;
    }

    public UniversalLinkFormat getCta() {
        return cta;
    }

    public String getImage() {
        return image;
    }

    public List<String> getImpTrackingLinks() {
        return impTrackingLinks;
    }

    public String getLink() {
        return link;
    }

    public String getParam() {
        return param;
    }

    public String getText() {
        return text;
    }

    /**
     * False for both a null list and an empty list; for example, a SectionInfo built from a
     * SportPartner leaves the list null, so this returns false.
     */
    public boolean hasImpressionTrackingLinks() {
        return impTrackingLinks != null && impTrackingLinks.size() > 0;
    }

    public boolean isAdEnabled() {
        return enabled;
    }

    /**
     * True when param is null or empty, as TextUtils.isEmpty checks. A DetailPartner with a
     * non-empty param gives false, while every other DTO constructor leaves param null and so
     * gives true.
     */
    public boolean shouldShowDirectly() {
        return TextUtils.isEmpty(param);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean is stored as a single byte, 1 or 0, and the Parcel constructor turns any
        // non-zero byte back into true.
        dest.writeByte(this.enabled ? (byte) 1 : (byte) 0);
        dest.writeString(this.image);
        dest.writeString(this.link);
        dest.writeString(this.text);
        dest.writeString(this.param);
        // The SectionInfo(Parcel) constructor reads this list with createStringArrayList at the
        // same position, so a null list comes back as null.
        dest.writeStringList(this.impTrackingLinks);
        dest.writeString(campaignId);
    }

    public SectionInfo(TablaPartner partner) {
        enabled = partner.getEnabled();
        image = partner.getImage();
        link = partner.getLink();
        text = partner.getText();
        impTrackingLinks = partner.getImpTrackingLinks();
    }

    /**
     * Only enabled and param are set here; image, link, text and the tracking links stay null.
     */
    public SectionInfo(DetailPartner partner) {
        enabled = partner.getEnabled();
        param = partner.getParam();
    }

    public SectionInfo(SportPartner partner) {
        enabled = partner.getEnabled();
        image = partner.getImage();
        link = partner.getLink();
        text = partner.getText();
    }

    public SectionInfo(SportDetail sportDetail) {
        enabled = sportDetail.getEnabled();
        image = sportDetail.getImage();
        link = sportDetail.getLink();
        text = sportDetail.getText();
        impTrackingLinks = sportDetail.getImpTrackingLinks();
        campaignId = sportDetail.getCampaignId();
    }

    /**
     * The read order mirrors writeToParcel: enabled, image, link, text, param, the tracking list,
     * then campaignId.
     */
    public SectionInfo(Parcel in) {
        this.enabled = in.readByte() != 0;
        this.image = in.readString();
        this.link = in.readString();
        this.text = in.readString();
        this.param = in.readString();
        this.impTrackingLinks = in.createStringArrayList();
        this.campaignId = in.readString();
    }

    /**
     * campaignId is not a parameter, so it stays null on objects built this way.
     */
    public SectionInfo(boolean enabled, String image, String link,
                       String text, String param, List<String> impTrackingLinks) {
        this.enabled = enabled;
        this.image = image;
        this.link = link;
        this.text = text;
        this.param = param;
        this.impTrackingLinks = impTrackingLinks;
    }

    public static final Creator<SectionInfo> CREATOR = new Creator<SectionInfo>() {
        @Override
        public SectionInfo createFromParcel(Parcel source) {
            return new SectionInfo(source);
        }

        @Override
        public SectionInfo[] newArray(int size) {
            return new SectionInfo[size];
        }
    };
}
