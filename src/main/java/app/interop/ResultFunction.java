/*
 * One-argument callback that casts its argument to ClassIdentifier and returns
 * ClassIdResolver.Mapper.map of it; any other argument type throws ClassCastException.
 */
package app.interop;

import app.callbacks.Function1;

import app.classid.ClassIdentifier;

class ResultFunction
  implements Function1
{
  @Override
  public Object invoke(Object it)
  {
    return ClassIdResolver.Mapper.map((ClassIdentifier) it);
  }

  public static final ResultFunction INSTANCE = new ResultFunction();

  public ResultFunction() {}
}
