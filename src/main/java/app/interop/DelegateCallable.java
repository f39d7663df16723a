/*
 * Adapts a stored Function0 into a no-argument callback that returns
 * DelegateHelper.resolveDelegate applied to it.
 */
package app.interop;

import app.callbacks.Function0;

class DelegateCallable
  implements Function0
{
  private final Function0 delegate;

  @Override
  public Object invoke()
  {
    return DelegateHelper.resolveDelegate(delegate);
  }

  public DelegateCallable(Function0 delegate)
  {
    this.delegate = delegate;
  }
}
