package app.di.providers;

import app.classid.ClassKey;

/**
 * The single argument is cast to ClassKey; any other type throws ClassCastException.
 */
class FindPlayerInvoker implements Pf.l_2 {
  private final ProviderModule.BradeVik receiver;

  public FindPlayerInvoker(ProviderModule.BradeVik receiver) {
    this.receiver = receiver;
  }

  @Override
  public Object invoke(Object p0) {
    return ProviderModule.BradeVik.findPlayer(receiver, (ClassKey) p0);
  }
}
