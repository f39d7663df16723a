/*
 * A form of kind "form", with its action, a list of typed items and a related business
 * transaction.
 */
package com.oblera.shared.events.schema.objects;

import java.util.List;

@SuppressWarnings("WeakerAccess")
public class Form extends BaseContent {
  public String action;
  public List<SchemaObjectWithType> items;
  public BusinessTransaction relatedTo;

  public Form(String businessDomain, String id) {
    super(businessDomain, "form", id);
  }
}
