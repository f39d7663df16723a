/*
 * Named generic content. The public constructor fixes the kind to "content", while the
 * package-private one lets same-package subclasses pass another kind.
 */
package com.oblera.shared.events.schema.objects;

public class Content extends BaseContent {
  public Content(String businessDomain, String entityIdOrSdrn, String name) {
    this(businessDomain, "content", entityIdOrSdrn, name);
  }

  Content(String businessDomain, String contentType, String entityIdOrSdrn, String name) {
    super(businessDomain, contentType, entityIdOrSdrn);
    this.name = name;
  }

}
