/*
 * Captures an ImageMapperKt receiver and an ItemGroup, and each invoke() passes both to
 * ImageMapperKt.Banners.cardOf and returns its result as Object.
 */
package app.di.providers;

import app.proto.items.ItemGroup;

class CardInvoker implements Pf.a_2 {
  private final ImageMapperKt receiver;

  private final ItemGroup module;

  public CardInvoker(ImageMapperKt receiver, ItemGroup module) {
    this.receiver = receiver;
    this.module = module;
  }

  @Override
  public Object invoke() {
    return ImageMapperKt.Banners.cardOf(receiver, module);
  }
}
