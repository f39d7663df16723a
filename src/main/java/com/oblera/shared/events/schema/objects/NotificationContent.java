/*
 * A notification of kind "notification" carrying a channel, an optional sub-channel and title, the
 * schema object it concerns and a request id.
 */
package com.oblera.shared.events.schema.objects;

import com.oblera.shared.events.util.Preconditions;

@SuppressWarnings("WeakerAccess")
public class NotificationContent extends BaseContent {

  public Channel channel;
  public SubChannel subChannel;
  public String title;
  public String requestId;
  public SchemaObjectWithId content;
  public String endpoint;

  public NotificationContent(String businessDomain, String name, Channel channel, SchemaObjectWithId schemaEvent, String requestId) {
    super(businessDomain, "notification", name);
    this.channel = channel;
    // schemaEvent and requestId both pass through Preconditions.checkNotNull before being stored;
    // channel is stored without a check.
    this.content = Preconditions.checkNotNull(schemaEvent);
    this.requestId = Preconditions.checkNotNull(requestId);
  }

  public enum Channel {
    Sms, Email, Mobile, Browser
  }

  public enum SubChannel {
    Android, iOS, Chrome, Firefox, Opera, Safari
  }

  /**
   * An id-bearing schema object of kind "marketingmessage".
   */
  public static class MarketingMessage extends SchemaObjectWithId {
    public MarketingMessage(String businessDomain, String name) {
      super(businessDomain, "marketingmessage", name);
    }
  }
}
