/*
 * Models a classified ad as base content of kind "classified", holding price, dates, location,
 * images, publisher and items. Gson names are set for the publisher and ad types. The two
 * constructors differ in how the category is given: as a list of MarketplaceCategory objects or as
 * a plain string.
 */
package com.oblera.shared.events.schema.objects;

import com.google.gson.annotations.SerializedName;
import com.oblera.shared.events.util.ModelUtil;

import java.util.List;

public class ClassifiedAd extends BaseContent {
  public String adId;

  public List<MarketplaceCategory> categories;
  public String category;
  public String contentId;
  public String description;
  public String publicationDate;
  public String unpublicationDate;
  public Double price;
  public String currency;
  public String status;
  public String lastUpdateDate;
  public PublisherType publisherType;
  public AdType adType;
  public Location location;
  public List<String> images;
  public List<String> tags;
  public Actor publisher;
  public List<SchemaObjectWithType> items;

  public ClassifiedAd(String businessDomain, String entityIdOrSdrn, String title, List<MarketplaceCategory> categories) {
    super(businessDomain, "classified", entityIdOrSdrn);
    // Only this constructor passes the title through ModelUtil.checkNotCategory before storing it.
    // The string-category constructor stores its title without that call.
    ModelUtil.checkNotCategory(title, "name");
    this.name = title;
    this.categories = categories;
  }

  /**
   * Here categories stays null and category holds the given string.
   */
  public ClassifiedAd(String businessDomain, String entityIdOrSdrn, String title, String category) {
    super(businessDomain, "classified", entityIdOrSdrn);
    this.name = title;
    this.category = category;
  }

  public enum PublisherType {
    @SerializedName("pro") PRO,
    @SerializedName("private") PRIVATE
  }

  public enum AdType {
    @SerializedName("buy") BUY,
    @SerializedName("sell") SELL,
    @SerializedName("rent") RENT,
    @SerializedName("let") LET,
    @SerializedName("lease") LEASE,
    @SerializedName("swap") SWAP,
    @SerializedName("give") GIVE,
    @SerializedName("jobOffer") JOBOFFER
  }
}
