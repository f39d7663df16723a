/*
 * Immutable value implementation of Event holding a nullable code, a required payload and
 * priority, and nullable product data. The constructor throws NullPointerException for a null
 * payload or priority, which lets equals and hashCode use those two fields directly while guarding
 * only code and productData against null. Equality accepts any Event subclass and compares through
 * its accessors.
 */
package app.transport;

final class AutoValueEvent<T> extends Event<T> {
  private final Integer code;
  private final T payload;
  private final Priority priority;
  private final ProductData productData;

  AutoValueEvent(Integer code, T payload, Priority priority, ProductData productData) {
    this.code = code;
    if (payload == null) {
      throw new NullPointerException("Null payload");
    }
    this.payload = payload;
    if (priority == null) {
      throw new NullPointerException("Null priority");
    }
    this.priority = priority;
    this.productData = productData;
  }

  @Override
  public Integer code() {
    return code;
  }

  @Override
  public T payload() {
    return payload;
  }

  @Override
  public Priority priority() {
    return priority;
  }

  @Override
  public ProductData productData() {
    return productData;
  }

  @Override
  public String toString() {
    return "Event{"
         + "code=" + code + ", "
         + "payload=" + payload + ", "
         + "priority=" + priority + ", "
         + "productData=" + productData
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Event) {
      Event<?> that = (Event<?>) o;
      return ((this.code == null) ? (that.code() == null) : this.code.equals(that.code()))
           && (this.payload.equals(that.payload()))
           && (this.priority.equals(that.priority()))
           && ((this.productData == null) ? (that.productData() == null) : this.productData.equals(that.productData()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    // Multiplying by 1000003 before each XOR makes a field's position count, so moving a value to
    // another field changes the hash; a null code or productData adds 0, and int overflow simply
    // wraps.
    h$ *= 1000003;
    h$ ^= (code == null) ? 0 : code.hashCode();
    h$ *= 1000003;
    h$ ^= payload.hashCode();
    h$ *= 1000003;
    h$ ^= priority.hashCode();
    h$ *= 1000003;
    h$ ^= (productData == null) ? 0 : productData.hashCode();
    return h$;
  }

}
