/*
 * One-argument Pf.l_2 that casts its argument to ClassKey and returns
 * ImageMapperKt.Banners.resolve with the stored Banners receiver, the ImageMapperKt module and
 * that key.
 */
package app.di.providers;

import app.classid.ClassKey;

class ResolveBannerInvoker implements Pf.l_2 {
  private final ImageMapperKt.Banners receiver;

  private final ImageMapperKt module;

  public ResolveBannerInvoker(ImageMapperKt.Banners receiver, ImageMapperKt module) {
    this.receiver = receiver;
    this.module = module;
  }

  @Override
  public Object invoke(Object p0) {
    return ImageMapperKt.Banners.resolve(receiver, module, (ClassKey) p0);
  }
}
