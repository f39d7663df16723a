/*
 * One-argument callback that casts its argument to Expression and returns
 * Converters.convertExpression of it, through a shared INSTANCE.
 */
package app.interop;

import app.callbacks.Function1;

import app.model.Expression;

class ExpressionFunction
  implements Function1
{
  @Override
  public Object invoke(Object it)
  {
    return Converters.convertExpression((Expression) it);
  }

  public static final ExpressionFunction INSTANCE = new ExpressionFunction();

  public ExpressionFunction() {}
}
