/*
 * Holds a ClassIdRegistry and answers each invoke by casting the value to String and looking it up
 * with idOfName.
 */
package app.classcache;

import Pf.l_2;

class BoundStringMapper implements l_2 {

  private final ClassIdRegistry source;

  public BoundStringMapper(ClassIdRegistry source) {
    this.source = source;
  }

  @Override
  public Object invoke(Object value) {
    return this.source.idOfName((String) value);
  }
}
