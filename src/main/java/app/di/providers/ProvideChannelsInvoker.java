/*
 * Holds a ProgramProviders receiver; each invoke() returns ProgramProviders.provideChannels for
 * it, typed as Object.
 */
package app.di.providers;

class ProvideChannelsInvoker implements Pf.a_2 {
  private final ProviderModule.ProgramProviders receiver;

  public ProvideChannelsInvoker(ProviderModule.ProgramProviders receiver) {
    this.receiver = receiver;
  }

  @Override
  public Object invoke() {
    return ProviderModule.ProgramProviders.provideChannels(receiver);
  }
}
