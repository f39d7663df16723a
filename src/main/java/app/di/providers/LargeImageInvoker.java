/*
 * Stores an ImageMapperKt receiver and returns ImageMapperKt.large of it from each invoke() call.
 */
package app.di.providers;

class LargeImageInvoker implements Pf.a_2 {
  private final ImageMapperKt receiver;

  public LargeImageInvoker(ImageMapperKt receiver) {
    this.receiver = receiver;
  }

  @Override
  public Object invoke() {
    return ImageMapperKt.large(receiver);
  }
}
