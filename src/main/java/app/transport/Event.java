/*
 * Abstract event contract whose three factories build an AutoValueEvent with a null code; ofData
 * and ofDataWithProductData use DEFAULT priority, ofTelemetry uses HIGHEST, and only
 * ofDataWithProductData sets product data.
 */
package app.transport;

public abstract class Event<T> {
  public abstract Integer code();

  public abstract T payload();

  public abstract Priority priority();

  public abstract ProductData productData();

  public static <T> Event<T> ofData(T payload) {
    return new AutoValueEvent<>(null, payload, Priority.DEFAULT, null);
  }

  public static <T> Event<T> ofTelemetry(T payload) {
    return new AutoValueEvent<>(null, payload, Priority.HIGHEST, null);
  }

  public static <T> Event<T> ofDataWithProductData(T payload, ProductData productData) {
    return new AutoValueEvent<>(null, payload, Priority.DEFAULT, productData);
  }

}
