/*
 * One-argument Pf.l_2 that casts the argument to ClassKey and returns PlayProviders.findBroadcast
 * for the stored receiver and that key.
 */
package app.di.providers;

import app.classid.ClassKey;

class FindBroadcastInvoker implements Pf.l_2 {
  private final ProviderModule.PlayProviders receiver;

  public FindBroadcastInvoker(ProviderModule.PlayProviders receiver) {
    this.receiver = receiver;
  }

  @Override
  public Object invoke(Object p0) {
    return ProviderModule.PlayProviders.findBroadcast(receiver, (ClassKey) p0);
  }
}
