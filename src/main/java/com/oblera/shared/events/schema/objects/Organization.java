/*
 * An organization, identified by business domain and id under the kind "organization".
 */
package com.oblera.shared.events.schema.objects;

@SuppressWarnings("WeakerAccess")
public class Organization extends SchemaObjectWithId {

  public Organization(String businessDomain, String id) {
    super(businessDomain, "organization", id);
  }

}
