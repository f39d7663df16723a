/*
 * Premium feature content carrying price, tax, discount and duration fields. The constructor
 * passes the type "premiumfeature" to BaseContent together with the org and id.
 */
package com.oblera.shared.events.schema.objects;

public class PremiumFeature extends BaseContent {
    public PremiumFeature(String orgId, String id) {
        super(orgId, "premiumfeature", id);
    }

    public BaseContent associatedTo;
    public String currency;
    public Discount discount;
    public String featureCategory;
    public String featureDuration;
    public Double tax;
    public Double unitSubtotal;
    public Double unitTotal;
}
