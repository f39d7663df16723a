package tableformat;

import java.nio.ByteBuffer;

/**
 * Base reader that locates fields through a per-table vtable of 16-bit offsets.
 */
public class Table {
  protected int position;
  protected ByteBuffer buffer;
  private int vtableStart;
  private int vtableLength;
  Defaults defaults = Defaults.getInstance();

  protected int indirect(int offset) {
    // Stored offsets are relative to their own location, e.g. offset 100 holding 20 points at 120.
    return offset + buffer.getInt(offset);
  }

  protected int offset(int vtableOffset) {
    // Slots beyond the vtable mean the field was never written, reported as 0.
    if (vtableOffset >= vtableLength) {
      return 0;
    }

    return buffer.getShort(vtableStart + vtableOffset);
  }

  protected void setup(int position, ByteBuffer bb) {
    buffer = bb;

    if (bb != null) {
      this.position = position;

      // Calculates the location of the vtable by subtracting the offset of the
      // table from the beginning of the table (the first four bytes) via location
      // arithmetic on the ByteBuffer. Note that ByteBuffer positions do not
      // matter because all arithmetic is done using local variables.
      vtableStart = position - bb.getInt(position);

      // The vtable's first short is its own byte length, bounding valid slots.
      vtableLength = buffer.getShort(vtableStart);
    } else {
      // A null buffer leaves an empty vtable, so every field reads as absent.
      this.position = 0;
      vtableStart = 0;
      vtableLength = 0;
    }
  }

  protected int vector(int offset) {
    offset += position;
    // Skips the 4-byte length prefix, e.g. vector at 200 yields data at 204.
    return offset + buffer.getInt(offset) + 4; // data starts after the length
  }

  protected int indirectInt(int offset) {
    offset += position;
    // Follows the reference, then reads the int stored there, used for vector lengths.
    return buffer.getInt(indirect(offset));
  }
}
