/*
 * A marketplace category whose id is written under the JSON key "@id", with a name and a local id
 * and name.
 */
package com.oblera.shared.events.schema.objects;

import com.google.gson.annotations.SerializedName;

public class MarketplaceCategory extends SchemaObjectWithType {
  @SerializedName("@id")
  public String id;
  public String name;
  public String localId;
  public String localName;
}
