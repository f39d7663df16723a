/*
 * Forwards invoke to SourceFunctions.functionF after casting the argument to Source; INSTANCE is
 * shared because nothing is stored.
 */
package app.classcache;

import Pf.l_2;

import source.Source;

class SourceFunctionF implements l_2 {

  public SourceFunctionF() {}

  @Override
  public Object invoke(Object source) {
    return SourceFunctions.functionF((Source) source);
  }

  public static final SourceFunctionF INSTANCE = new SourceFunctionF();
}
