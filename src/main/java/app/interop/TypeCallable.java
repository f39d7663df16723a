/*
 * No-argument callback that returns TypeHelper.mapType for the TypeHelper given at construction.
 */
package app.interop;

import app.callbacks.Function0;

class TypeCallable implements Function0 {
  private final TypeHelper source;

  @Override
  public Object invoke() {
    return TypeHelper.mapType(source);
  }

  public TypeCallable(TypeHelper provider) {
      this.source = provider;
  }
}
