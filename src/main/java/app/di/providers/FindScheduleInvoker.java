/*
 * Captures a PlayProviders receiver and a ProviderModule, and every invoke() returns
 * PlayProviders.findSchedule called with both, receiver first.
 */
package app.di.providers;

class FindScheduleInvoker implements Pf.a_2 {
  private final ProviderModule.PlayProviders receiver;

  private final ProviderModule module;

  public FindScheduleInvoker(ProviderModule.PlayProviders receiver, ProviderModule module) {
    this.receiver = receiver;
    this.module = module;
  }

  @Override
  public Object invoke() {
    return ProviderModule.PlayProviders.findSchedule(receiver, module);
  }
}
