/*
 * Holds an Images receiver; invoke() returns ImageMapperKt.Images.firstOf for it, recomputed on
 * every call.
 */
package app.di.providers;

class FirstImageInvoker implements Pf.a_2 {
  private final ImageMapperKt.Images receiver;

  public FirstImageInvoker(ImageMapperKt.Images receiver) {
    this.receiver = receiver;
  }

  @Override
  public Object invoke() {
    return ImageMapperKt.Images.firstOf(receiver);
  }
}
