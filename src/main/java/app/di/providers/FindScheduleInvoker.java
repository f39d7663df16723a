package app.di.providers;

/**
 * Holds both the receiver and the module so findSchedule can run later with both.
 */
class FindScheduleInvoker implements Pf.a_2 {
  private final ProviderModule.BradeVik receiver;

  private final ProviderModule module;

  public FindScheduleInvoker(ProviderModule.BradeVik receiver, ProviderModule module) {
    this.receiver = receiver;
    this.module = module;
  }

  @Override
  public Object invoke() {
    return ProviderModule.BradeVik.findSchedule(receiver, module);
  }
}
