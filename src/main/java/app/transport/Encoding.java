/*
 * Immutable named encoding created only through of, whose private constructor rejects a null name
 * with a NullPointerException. Equality and hashing depend solely on the name string, so two of
 * calls with the same name are interchangeable as map keys.
 */
package app.transport;

public final class Encoding {
  private final String name;

  private Encoding(String name) {
    if (name == null) {
      throw new NullPointerException("name is null");
    }
    this.name = name;
  }

  public static Encoding of(String name) {
    return new Encoding(name);
  }

  public String getName() {
    return this.name;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof Encoding)) {
      return false;
    }
    Encoding that = (Encoding) o;
    return this.name.equals(that.name);
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= name.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "Encoding{"
        + "name=" + "\"" + name + "\""
        + "}";
  }
}
