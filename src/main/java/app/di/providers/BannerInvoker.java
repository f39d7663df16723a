/*
 * Keeps one Banners receiver, and each invoke() returns ImageMapperKt.Banners.bannerOf applied to
 * it.
 */
package app.di.providers;

class BannerInvoker implements Pf.a_2 {
  private final ImageMapperKt.Banners receiver;

  public BannerInvoker(ImageMapperKt.Banners receiver) {
    this.receiver = receiver;
  }

  @Override
  public Object invoke() {
    return ImageMapperKt.Banners.bannerOf(receiver);
  }
}
