/*
 * No-argument callback that returns RemindManager.load applied to the RemindManager given at
 * construction.
 */
package app.interop;

import app.callbacks.Function0;

class SourceCallable
  implements Function0
{
  private final RemindManager provider;

  @Override
  public Object invoke()
  {
    return RemindManager.load(provider);
  }

  public SourceCallable(RemindManager provider)
  {
    this.provider = provider;
  }
}
