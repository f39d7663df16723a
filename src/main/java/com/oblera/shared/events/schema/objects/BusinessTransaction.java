/*
 * Records a transaction of kind "transaction": client details, amounts as boxed Doubles that stay
 * null until set, an optional discount and the payment used.
 */
package com.oblera.shared.events.schema.objects;

@SuppressWarnings("WeakerAccess")
public class BusinessTransaction extends SchemaObjectWithId {

  public String clientId;
  public String clientName;
  public String clientReference;
  public Boolean recurring;
  public String currency;
  public Double subtotal;
  public Double tax;
  public Double total;
  public Discount discount;
  public Double capturedAmount;
  public Double capturedVatAmount;
  public Double creditedAmount;
  public Payment payment;

  public BusinessTransaction(String businessDomain, String id) {
    super(businessDomain, "transaction", id);
  }
}
