/*
 * One-argument callback that casts its argument to TreeNode and returns Converters.convertNode of
 * it, through a shared INSTANCE.
 */
package app.interop;

import app.callbacks.Function1;

import app.model.TreeNode;

class NodeFunction
  implements Function1
{
  @Override
  public Object invoke(Object it)
  {
    return Converters.convertNode((TreeNode) it);
  }

  public static final NodeFunction INSTANCE = new NodeFunction();

  public NodeFunction() {}
}
