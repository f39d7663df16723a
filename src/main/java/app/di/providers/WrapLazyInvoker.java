/*
 * Holds another Pf.a_2, and on invoke() hands it to ProviderModule.wrapLazy and returns that
 * result.
 */
package app.di.providers;

class WrapLazyInvoker implements Pf.a_2 {
  private final Pf.a_2 receiver;

  public WrapLazyInvoker(Pf.a_2 receiver) {
    this.receiver = receiver;
  }

  @Override
  public Object invoke() {
    return ProviderModule.wrapLazy(receiver);
  }
}
