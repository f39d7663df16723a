/*
 * No-argument callback that returns TypeOperations.getItems for the TypeOperations given at
 * construction.
 */
package app.interop;

import app.callbacks.Function0;

class ItemsCallable
  implements Function0
{
  private final TypeOperations source;

  @Override
  public Object invoke()
  {
    return TypeOperations.getItems(source);
  }

  public ItemsCallable(TypeOperations provider)
  {
    this.source = provider;
  }
}
