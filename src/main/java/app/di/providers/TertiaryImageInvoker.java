/*
 * Stores an ImageMapperKt receiver and returns ImageMapperKt.tertiary of it from each invoke()
 * call.
 */
package app.di.providers;

class TertiaryImageInvoker implements Pf.a_2 {
  private final ImageMapperKt receiver;

  public TertiaryImageInvoker(ImageMapperKt receiver) {
    this.receiver = receiver;
  }

  @Override
  public Object invoke() {
    return ImageMapperKt.tertiary(receiver);
  }
}
