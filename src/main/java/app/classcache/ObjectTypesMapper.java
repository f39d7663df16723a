/*
 * Adapts BuiltInTypes.ObjectTypes.map to the l_2 invoke call by casting the argument to j_2;
 * INSTANCE is one shared, stateless instance.
 */
package app.classcache;

import Pf.l_2;

import kotlin.reflect.jvm.internal.impl.builtins.j_2;

class ObjectTypesMapper implements l_2 {

  public ObjectTypesMapper() {}

  @Override
  public Object invoke(Object builtInType) {
    return BuiltInTypes.ObjectTypes.map((j_2) builtInType);
  }

  public static final ObjectTypesMapper INSTANCE = new ObjectTypesMapper();
}
