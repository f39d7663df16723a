package com.oblera.shared.events.schema.objects;

import java.util.UUID;

/**
 * Every attachment gets a fresh random UUID under the "oblera" domain, so two attachments never
 * share an id.
 */
public class Attachment extends BaseContent {
  public String contentType;

  public Attachment(String contentType, String name) {
    super("oblera", "attachment", UUID.randomUUID().toString());
    this.contentType = contentType;
    this.name = name;
  }
}
