/*
 * A payment of kind "payment" with its transaction type, provider, method and whether it is on
 * file.
 */
package com.oblera.shared.events.schema.objects;

public class Payment extends SchemaObjectWithId {

  public TransactionType type;
  public Provider provider;
  public String method;
  public Boolean onFile;

  public Payment(String businessDomain, String id) {
    super(businessDomain, "payment", id);
  }

  public enum TransactionType {
    TwoPhaseSale, TwoPhaseSaleTransfer, Deposit, Sale, Transfer, Withdrawal
  }
}
