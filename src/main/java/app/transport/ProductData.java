package app.transport;

/**
 * Abstract product value; of wraps any Integer, null included, in AutoValueProductData.
 */
public abstract class ProductData {
  public abstract Integer productId();

  public static ProductData of(Integer productId) {
    return new AutoValueProductData(productId);
  }

}
