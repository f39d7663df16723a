/*
 * A discount with an amount and a Fixed or Percent method. The constructor sets only these two,
 * leaving currency and code null.
 */
package com.oblera.shared.events.schema.objects;

@SuppressWarnings("WeakerAccess")
public class Discount extends SchemaObjectWithType {

  public Double amount;
  public String currency;
  public DiscountType method;
  public String code;

  public Discount(Double amount, DiscountType method) {
    this.amount = amount;
    this.method = method;
  }

  public enum DiscountType {
    Fixed, Percent
  }
}
