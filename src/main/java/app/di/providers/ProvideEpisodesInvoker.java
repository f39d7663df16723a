/*
 * Holds a ProgramProviders receiver; each invoke() returns ProgramProviders.provideEpisodes for
 * it, typed as Object.
 */
package app.di.providers;

class ProvideEpisodesInvoker implements Pf.a_2 {
  private final ProviderModule.ProgramProviders receiver;

  public ProvideEpisodesInvoker(ProviderModule.ProgramProviders receiver) {
    this.receiver = receiver;
  }

  @Override
  public Object invoke() {
    return ProviderModule.ProgramProviders.provideEpisodes(receiver);
  }
}
