/*
 * Stores an ImageMapperKt receiver and returns ImageMapperKt.primary of it from each invoke()
 * call.
 */
package app.di.providers;

class PrimaryImageInvoker implements Pf.a_2 {
  private final ImageMapperKt receiver;

  public PrimaryImageInvoker(ImageMapperKt receiver) {
    this.receiver = receiver;
  }

  @Override
  public Object invoke() {
    return ImageMapperKt.primary(receiver);
  }
}
