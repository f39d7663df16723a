/*
 * Reads a root table from a little-endian ByteBuffer, where the int at the buffer's position is
 * the offset to the table. value reads vtable slot 4, and item and itemLength read an indirect
 * vector in slot 6. Each returns 0 or null when the field is absent.
 */
package tableformat;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class RootTable extends Table {
  public static RootTable getRootAs(ByteBuffer _bb) {
    return getRootAs(_bb, new RootTable());
  }

  public static RootTable getRootAs(ByteBuffer _bb, RootTable obj) {
    _bb.order(ByteOrder.LITTLE_ENDIAN); 
    // Sets the caller's buffer to little-endian as a side effect; for example, position 8 holding
    // 12 puts the table at 20.
    return obj.init(_bb.getInt(_bb.position()) + _bb.position(), _bb);
  }
  public RootTable init(int _i, ByteBuffer _bb) {
    __init(_i, _bb);
    return this;
  }

  public void __init(int _i, ByteBuffer _bb) {
    setup(_i, _bb);
  }

  public TableEntry item(TableEntry obj, int j) {
    int o = offset(6);
    return o != 0 ? obj.init(indirect(vector(o) + j * 4), buffer) : null;
  }

  public int itemLength() {
    int o = offset(6);
    return o != 0 ? indirectInt(o) : 0;
  }

  public int value() {
    int o = offset(4);
    return o != 0 ? buffer.getInt(o + position) : 0;
  }
}
