/*
 * Reports whether a rating between a buyer and a seller is open or closed, and for closed ratings
 * it can say which side answered. The publish time is formatted at construction in
 * second-precision UTC.
 */
package com.oblera.shared.events.schema.events;

import com.google.gson.annotations.SerializedName;
import com.oblera.shared.events.schema.objects.Account;
import com.oblera.shared.events.schema.objects.Provider;
import com.oblera.shared.events.schema.objects.Rating;

import java.util.Date;

@SuppressWarnings("unused")
public class RatingStatusEvent extends BaseRoutableEvent {
    public Account buyer;
    public Rating object;
    public Account seller;
    public ClosureReason closureReason;
    @SerializedName(value="@type")
    public Status type;

    public RatingStatusEvent(Provider provider, Account buyer, Account seller, Rating object, Date publishedDate, ClosureReason closureReason, Status Type) {
        super(provider);
        this.schema = "http://schema.oblera.com/events/backend-rating-status-event.json/1.json";
        this.buyer = buyer;
        this.seller = seller;
        this.object = object;
        this.published = BaseRoutableEvent.formatTimestamp(publishedDate);
        // May be null, for example on an Open status. Null fields are left out of the JSON by the
        // default Gson in the base class.
        this.closureReason = closureReason;
        this.type = Type;
    }

    public enum ClosureReason {BothAnswered,BuyerAnswered,NoneAnswered,SellerAnswered}

    public enum Status {Closed,Open}
}
