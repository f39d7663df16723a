/*
 * Describes a marketplace item's brand, model, condition, size and quantity. Its Gender is
 * separate from Account.Gender and adds a "Varied" value.
 */
package com.oblera.shared.events.schema.objects;

import com.google.gson.annotations.SerializedName;

public class MarketplaceItem extends SchemaObjectWithType {
  public String brand;
  public String model;
  public String manufacturer;
  public String modelDate;
  public String color;
  public Integer quantity;
  public Gender gender;
  public String size;
  public String condition;
  public Integer year;

  public enum Gender {
    @SerializedName("Male") MALE, @SerializedName("Female") FEMALE, @SerializedName("Varied") VARIED
  }
}
