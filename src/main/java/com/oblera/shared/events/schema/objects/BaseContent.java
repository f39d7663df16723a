/*
 * Adds the name, display name, language, URL and "spt:custom" field map shared by content types to
 * an id-bearing schema object. Its only constructor is package-private, so subclasses must sit in
 * this package.
 */
package com.oblera.shared.events.schema.objects;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

public class BaseContent extends SchemaObjectWithId {
  public String displayName;
  public String name;
  public String inLanguage;
  public String url;
  @SerializedName("spt:custom")
  public HashMap<String, Object> customFields;

  BaseContent(String businessDomain, String kind, String sptId) {
    super(businessDomain, kind, sptId);
  }
}
