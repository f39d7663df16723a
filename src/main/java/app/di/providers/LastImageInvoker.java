/*
 * Holds an Images receiver; invoke() returns ImageMapperKt.Images.lastOf for it, recomputed on
 * every call.
 */
package app.di.providers;

class LastImageInvoker implements Pf.a_2 {
  private final ImageMapperKt.Images receiver;

  public LastImageInvoker(ImageMapperKt.Images receiver) {
    this.receiver = receiver;
  }

  @Override
  public Object invoke() {
    return ImageMapperKt.Images.lastOf(receiver);
  }
}
