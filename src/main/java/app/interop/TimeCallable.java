/*
 * No-argument callback that returns TypeHelper.mapOptions for the OddsOptionMapper held from
 * construction, so the mapping runs only when invoke is called.
 */
package app.interop;

import app.callbacks.Function0;

import typesys.factories.OddsOptionMapper;

class TimeCallable
  implements Function0
{
  private final OddsOptionMapper provider;

  @Override
  public Object invoke()
  {
    return TypeHelper.mapOptions(provider);
  }

  public TimeCallable(OddsOptionMapper provider)
  {
    this.provider = provider;
  }
}
