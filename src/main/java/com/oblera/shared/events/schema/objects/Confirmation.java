/*
 * A confirmation of kind "confirmation" that links a business transaction with a list of typed
 * items.
 */
package com.oblera.shared.events.schema.objects;

import java.util.List;

public class Confirmation extends BaseContent {
  public BusinessTransaction transaction;
  public List<SchemaObjectWithType> items;

  public Confirmation(String businessDomain, String id) {
    super(businessDomain, "confirmation", id);
  }
}
