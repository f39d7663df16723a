/*
 * Holds a ProgramProviders receiver; each invoke() returns ProgramProviders.provideTitle for it,
 * typed as Object.
 */
package app.di.providers;

class ProvideTitleInvoker implements Pf.a_2 {
  private final ProviderModule.ProgramProviders receiver;

  public ProvideTitleInvoker(ProviderModule.ProgramProviders receiver) {
    this.receiver = receiver;
  }

  @Override
  public Object invoke() {
    return ProviderModule.ProgramProviders.provideTitle(receiver);
  }
}
