/*
 * Identifies who performed an action, written to JSON under the "@id" and "spt:userId" keys.
 */
package com.oblera.shared.events.schema.objects;

import com.google.gson.annotations.SerializedName;

public class Actor extends SchemaObjectWithoutType {
  @SerializedName("@id")
  public String id;
  @SerializedName("spt:userId")
  public String sptUserId;

  public Actor(String businessDomain, String userId) {
    // If either argument is null, the id is not built and stays null.
    if (businessDomain != null && userId != null) {
      this.id = buildSdrnId(businessDomain, "user", userId);
    }
  }
}
