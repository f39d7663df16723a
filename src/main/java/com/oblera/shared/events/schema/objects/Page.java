/*
 * A page whose kind is chosen by the caller, with type, encoding, text, Open Graph data and typed
 * meta and main-entity objects.
 */
package com.oblera.shared.events.schema.objects;

@SuppressWarnings("WeakerAccess")
public class Page extends BaseContent {
  public String pageType;
  public String encoding;
  public String text;
  public OpenGraph og;
  public SchemaObjectWithType meta;
  public SchemaObjectWithType mainEntity;

  public Page(String businessDomain, String kind, String id) {
    super(businessDomain, kind, id);
  }

  public static class OpenGraph extends SchemaObjectWithType {
  }
}
