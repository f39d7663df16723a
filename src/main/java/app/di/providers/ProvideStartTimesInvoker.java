/*
 * Holds a ProgramProviders receiver; each invoke() calls ProgramProviders.provideStartTimes on it
 * and returns the result as Object.
 */
package app.di.providers;

class ProvideStartTimesInvoker implements Pf.a_2 {
  private final ProviderModule.ProgramProviders receiver;

  public ProvideStartTimesInvoker(ProviderModule.ProgramProviders receiver) {
    this.receiver = receiver;
  }

  @Override
  public Object invoke() {
    return ProviderModule.ProgramProviders.provideStartTimes(receiver);
  }
}
