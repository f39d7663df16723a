/*
 * Defers ImageMapperKt.Logos.logoFor on the stored receiver until invoke(), and calls it afresh
 * each time.
 */
package app.di.providers;

class LogoInvoker implements Pf.a_2 {
  private final ImageMapperKt receiver;

  public LogoInvoker(ImageMapperKt receiver) {
    this.receiver = receiver;
  }

  @Override
  public Object invoke() {
    return ImageMapperKt.Logos.logoFor(receiver);
  }
}
