/*
 * A Page subtype that passes the caller's kind straight through.
 */
package com.oblera.shared.events.schema.objects;

public class Frontpage extends Page {
  public Frontpage(String businessDomain, String kind, String id) {
    super(businessDomain, kind, id);
  }
}
