/*
 * Adapts BuiltInTypes.PrimitiveTypes.map to the l_2 invoke call by casting the argument to j_2;
 * INSTANCE is one shared, stateless instance.
 */
package app.classcache;

import Pf.l_2;

import kotlin.reflect.jvm.internal.impl.builtins.j_2;

class PrimitiveTypesMapper implements l_2 {

  public PrimitiveTypesMapper() {}

  @Override
  public Object invoke(Object builtInType) {
    return BuiltInTypes.PrimitiveTypes.map((j_2) builtInType);
  }

  public static final PrimitiveTypesMapper INSTANCE = new PrimitiveTypesMapper();
}
