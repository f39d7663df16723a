/*
 * Forwards invoke to SourceFunctions.functionI after casting the argument to Source; INSTANCE is
 * shared because nothing is stored.
 */
package app.classcache;

import Pf.l_2;

import source.Source;

class SourceFunctionI implements l_2 {

  public SourceFunctionI() {}

  @Override
  public Object invoke(Object source) {
    return SourceFunctions.functionI((Source) source);
  }

  public static final SourceFunctionI INSTANCE = new SourceFunctionI();
}
