/*
 * Subscription record whose id is built by SchemaObjectWithId, so orgId "mysite" and id "99" give
 * "sdrn:mysite:subscription:99".
 */
package com.oblera.shared.events.schema.objects;

public class Subscription extends SchemaObjectWithId {
    /**
     * What kind of subscription transaction was made.
     */
    public static enum SubscriptionType {
        TwoPhaseSale,
        TwoPhaseSaleTransfer,
        Deposit,
        Sale,
        Transfer,
        Withdrawal
    }

    public Subscription(String orgId, String id) {
        super(orgId, "subscription", id);
    }

    public String channel;
    public String currency;
    public String deliveryType;
    public String duration;
    public String offerType;
    public Double price;
    public Double quantity;
    public String serviceName;
    public String subscriptionCancelDate;
    public String subscriptionCancelReason;
    public Boolean autoRenewal;
    public String subscriptionEndDate;
    public String subscriptionItem;
    public String subscriptionStartDate;
    /**
     * Held as a plain String, so any text set here is serialized unchanged.
     */
    public String subscriptionType;
}
