/*
 * Wraps a raw List so that each invoke() returns ImageMapperKt.Images.collect over that same list.
 */
package app.di.providers;

import java.util.List;

class CollectImagesInvoker implements Pf.a_2 {
  private final List receiver;

  public CollectImagesInvoker(List receiver) {
    this.receiver = receiver;
  }

  @Override
  public Object invoke() {
    return ImageMapperKt.Images.collect(receiver);
  }
}
