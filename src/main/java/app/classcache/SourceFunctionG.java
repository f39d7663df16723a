/*
 * Forwards invoke to SourceFunctions.functionG after casting the argument to Source; INSTANCE is
 * shared because nothing is stored.
 */
package app.classcache;

import Pf.l_2;

import source.Source;

class SourceFunctionG implements l_2 {

  public SourceFunctionG() {}

  @Override
  public Object invoke(Object source) {
    return SourceFunctions.functionG((Source) source);
  }

  public static final SourceFunctionG INSTANCE = new SourceFunctionG();
}
