/*
 * No-argument callback that returns TypeOperations.getValue for the TypeOperations given at
 * construction.
 */
package app.interop;

import app.callbacks.Function0;

class ValueCallable implements Function0 {
  @Override
  public Object invoke() {
     return TypeOperations.getValue(source);
  }

  public ValueCallable(TypeOperations provider) {
     this.source = provider;
  }

  private final TypeOperations source;
}
