package app.di.providers;

/**
 * Holds both the receiver and the module so findProgram can run later with both.
 */
class FindProgramInvoker implements Pf.a_2 {
  private final ProviderModule.BradeVik receiver;

  private final ProviderModule module;

  public FindProgramInvoker(ProviderModule.BradeVik receiver, ProviderModule module) {
    this.receiver = receiver;
    this.module = module;
  }

  @Override
  public Object invoke() {
    return ProviderModule.BradeVik.findProgram(receiver, module);
  }
}
