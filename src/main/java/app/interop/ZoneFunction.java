/*
 * One-argument callback that casts its argument to SportEvent and returns Converters.convertEvent
 * of it, through a shared INSTANCE.
 */
package app.interop;

import app.callbacks.Function1;

import app.model.SportEvent;

class ZoneFunction
  implements Function1
{
  @Override
  public Object invoke(Object it)
  {
    return Converters.convertEvent((SportEvent) it);
  }

  public static final ZoneFunction INSTANCE = new ZoneFunction();

  public ZoneFunction() {}
}
