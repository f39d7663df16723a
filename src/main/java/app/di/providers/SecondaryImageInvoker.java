/*
 * Stores an ImageMapperKt receiver and returns ImageMapperKt.secondary of it from each invoke()
 * call.
 */
package app.di.providers;

class SecondaryImageInvoker implements Pf.a_2 {
  private final ImageMapperKt receiver;

  public SecondaryImageInvoker(ImageMapperKt receiver) {
    this.receiver = receiver;
  }

  @Override
  public Object invoke() {
    return ImageMapperKt.secondary(receiver);
  }
}
