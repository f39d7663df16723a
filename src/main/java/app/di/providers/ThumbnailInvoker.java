/*
 * Stores an ImageMapperKt receiver and returns ImageMapperKt.thumbnail of it from each invoke()
 * call.
 */
package app.di.providers;

class ThumbnailInvoker implements Pf.a_2 {
  private final ImageMapperKt receiver;

  public ThumbnailInvoker(ImageMapperKt receiver) {
    this.receiver = receiver;
  }

  @Override
  public Object invoke() {
    return ImageMapperKt.thumbnail(receiver);
  }
}
