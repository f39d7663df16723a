/*
 * A message of kind "message" with subject, plain and HTML bodies, attachments, the content it
 * replies to and two conversation ids.
 */
package com.oblera.shared.events.schema.objects;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("WeakerAccess")
public class Message extends BaseContent {
  public String subject;
  public List<Attachment> attachments;
  public String body;
  public String bodyHtml;
  public BaseContent inReplyTo;
  public SchemaObjectWithType messageType;
  public String senderConversationId;
  public String receiverConversationId;
  /**
   * This is a primitive boolean, so it is false unless set, unlike the boxed fields, which start
   * null.
   */
  public boolean isFirstMessage;
  public Origin origin;

  public Message(String businessDomain, String id) {
    super(businessDomain, "message", id);
  }

  /**
   * The ad replied to is kept in the BaseContent-typed inReplyTo field, alongside both
   * conversation ids.
   */
  public Message(String businessDomain, String id, ClassifiedAd inReplyTo, String senderConversationId, String receiverConversationId) {
    super(businessDomain, "message", id);
    this.inReplyTo = inReplyTo;
    this.senderConversationId = senderConversationId;
    this.receiverConversationId = receiverConversationId;
  }

  public enum Origin {
    @SerializedName("api") API, @SerializedName("smtp") SMTP
  }
}
