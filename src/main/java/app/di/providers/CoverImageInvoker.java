/*
 * Defers ImageMapperKt.cover on the stored receiver until invoke() is called, and runs it again on
 * each call.
 */
package app.di.providers;

class CoverImageInvoker implements Pf.a_2 {
  private final ImageMapperKt receiver;

  public CoverImageInvoker(ImageMapperKt receiver) {
    this.receiver = receiver;
  }

  @Override
  public Object invoke() {
    return ImageMapperKt.cover(receiver);
  }
}
