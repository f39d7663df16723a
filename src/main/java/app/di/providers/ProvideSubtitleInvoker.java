/*
 * Holds a ProgramProviders receiver; each invoke() returns ProgramProviders.provideSubtitle for
 * it, typed as Object.
 */
package app.di.providers;

class ProvideSubtitleInvoker implements Pf.a_2 {
  private final ProviderModule.ProgramProviders receiver;

  public ProvideSubtitleInvoker(ProviderModule.ProgramProviders receiver) {
    this.receiver = receiver;
  }

  @Override
  public Object invoke() {
    return ProviderModule.ProgramProviders.provideSubtitle(receiver);
  }
}
