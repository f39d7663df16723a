/*
 * A listing of kind "listing" with its items, their count, a category and the filters applied.
 * Filters keeps every criterion as a string except sorting, which uses SortingType. Numeric bounds
 * such as minPrice therefore travel as text.
 */
package com.oblera.shared.events.schema.objects;

import java.util.List;

public class Listing<T extends SchemaObjectWithType> extends BaseContent {
  public String category;
  public List<SchemaObjectWithType> items;
  public Filters filters;
  /**
   * numItems is set separately from items; nothing here keeps it equal to items.size().
   */
  public Integer numItems;

  public Listing(String businessDomain, String id) {
    super(businessDomain, "listing", id);
  }

  /**
   * Gson writes these constants under their own names, such as "PriceAsc".
   */
  public enum SortingType {
    Relevance, PublishedTime, PriceAsc, PriceDesc, DistanceAsc, Other
  }

  /**
   * Each field stays null unless set, so only the criteria a caller fills in carry values.
   */
  public static class Filters {
    public String query;
    public String region;
    public String locality;
    public String postalCode;
    public String adType;
    public String minPrice;
    public String maxPrice;
    public String currency;
    public String minSurface;
    public String maxSurface;
    public String minRooms;
    public String maxRooms;
    public String floor;
    public String facility;
    public String propertyType;
    public String ownershipType;
    public String viewingDate;
    public String numResults;
    public String publishedTime;
    public String maxMileage;
    public String minMileage;
    public String minYear;
    public String maxYear;
    public String fuelType;
    public String transmission;
    public String minLandSurface;
    public String maxLandSurface;
    public String carTaxCategory;
    public SortingType sorting;
    public String education;
    public String jobSector;
    public String industry;
    public String workTime;
    public String contractType;
    public String contractLength;
    public String experience;
    public String occupationalCategory;
    public String minTotalPrice;
    public String maxTotalPrice;
    public String newOrUsed;
  }
}
