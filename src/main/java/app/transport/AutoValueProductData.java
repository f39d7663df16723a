/*
 * Immutable ProductData value wrapping a possibly null product id; equals matches any ProductData
 * with an equal id, and two instances with null ids are equal.
 */
package app.transport;

final class AutoValueProductData extends ProductData {
  private final Integer productId;

  AutoValueProductData(Integer productId) {
    this.productId = productId;
  }

  @Override
  public Integer productId() {
    return productId;
  }

  @Override
  public String toString() {
    return "ProductData{"
         + "productId=" + productId
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ProductData) {
      ProductData that = (ProductData) o;
      return ((this.productId == null) ? (that.productId() == null) : this.productId.equals(that.productId()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    // A null id XORs in 0, leaving a hash of 1000003; an id of 5 gives 1000003 ^ 5 = 1000006.
    h$ ^= (productId == null) ? 0 : productId.hashCode();
    return h$;
  }

}
