/*
 * Holds a ProgramProviders receiver; each invoke() returns ProgramProviders.provideLabels for it,
 * typed as Object.
 */
package app.di.providers;

class ProvideLabelsInvoker implements Pf.a_2 {
  private final ProviderModule.ProgramProviders receiver;

  public ProvideLabelsInvoker(ProviderModule.ProgramProviders receiver) {
    this.receiver = receiver;
  }

  @Override
  public Object invoke() {
    return ProviderModule.ProgramProviders.provideLabels(receiver);
  }
}
