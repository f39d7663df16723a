/*
 * Holds a ProgramProviders receiver; each invoke() returns ProgramProviders.provideImage for it,
 * typed as Object.
 */
package app.di.providers;

class ProvideImageInvoker implements Pf.a_2 {
  private final ProviderModule.ProgramProviders receiver;

  public ProvideImageInvoker(ProviderModule.ProgramProviders receiver) {
    this.receiver = receiver;
  }

  @Override
  public Object invoke() {
    return ProviderModule.ProgramProviders.provideImage(receiver);
  }
}
