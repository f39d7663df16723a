/*
 * Holds a ProviderModule; each invoke() returns ProviderModule.resolveModule for it, typed as
 * Object.
 */
package app.di.providers;

class ResolveModuleInvoker implements Pf.a_2 {
  private final ProviderModule receiver;

  public ResolveModuleInvoker(ProviderModule receiver) {
    this.receiver = receiver;
  }

  @Override
  public Object invoke() {
    return ProviderModule.resolveModule(receiver);
  }
}
