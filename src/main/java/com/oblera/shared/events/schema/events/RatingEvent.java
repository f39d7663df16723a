/*
 * A rating event sent from the backend. It names the rating, the account that gave it and the
 * account it is about. The publish time is formatted at construction, and the rating kind is
 * stored as the "@type" string.
 */
package com.oblera.shared.events.schema.events;

import com.google.gson.annotations.SerializedName;
import com.oblera.shared.events.schema.objects.Account;
import com.oblera.shared.events.schema.objects.Provider;
import com.oblera.shared.events.schema.objects.Rating;

import java.util.Date;

@SuppressWarnings("unused")
public class RatingEvent extends BaseRoutableEvent {
    public Account account;
    public Rating object;
    public Account target;
    @SerializedName(value="@type")
    public String type;

    public RatingEvent(Provider provider,  Account account,  Rating object, Account target, Date publishedDate, RatingType Type) {
        super(provider);
        this.schema = "http://schema.oblera.com/events/backend-rating-event.json/64.json";
        this.account = account;
        this.object = object;
        this.target = target;
        // Second-precision UTC form, in contrast to the millisecond creationDate used by behaviour
        // events.
        this.published = BaseRoutableEvent.formatTimestamp(publishedDate);
        // The enum name becomes the type string, so RatingType.Send gives "Send". A null Type
        // throws NullPointerException here.
        this.type = Type.toString();
    }

    public enum RatingType {Send}
}
