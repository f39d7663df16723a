/*
 * Captures a ProgramProviders receiver and a ProviderModule, and every invoke() returns
 * ProgramProviders.provideDetails called with both, receiver first.
 */
package app.di.providers;

class ProvideDetailsInvoker implements Pf.a_2 {
  private final ProviderModule.ProgramProviders receiver;

  private final ProviderModule module;

  public ProvideDetailsInvoker(ProviderModule.ProgramProviders receiver, ProviderModule module) {
    this.receiver = receiver;
    this.module = module;
  }

  @Override
  public Object invoke() {
    return ProviderModule.ProgramProviders.provideDetails(receiver, module);
  }
}
