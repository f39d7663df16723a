/*
 * Wraps a Throwable as content of kind "error". The constructor turns it into one Cause holding
 * the message and the full stack trace text. toString joins the serialized items and the causes,
 * each followed by a tab, and adds the id.
 */
package com.oblera.shared.events.schema.objects;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * An Error event is keyed by a random UUID under the "oblera" domain.
 */
@SuppressWarnings("WeakerAccess")
public class Error extends BaseContent {

  public List<Cause> cause;
  public String action;
  public BusinessTransaction transaction;
  public List<SchemaObjectWithType> items;

  public Error(Application application, Throwable throwable) {
    super("oblera", "error", UUID.randomUUID().toString());
    // Arrays.asList returns a fixed-size list, so adding a further cause throws
    // UnsupportedOperationException.
    this.cause = Arrays.asList(new Cause(throwable));
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    // The constructor never sets items, so it may be null, and the loop is then skipped.
    if (this.items != null) {
      for (SchemaObjectWithType item : this.items) {
        sb.append(item.serialize());
        sb.append("\t");
      }
    }

    StringBuilder causeBuilder = new StringBuilder();
    for (Cause cause : this.cause) {
      causeBuilder.append(cause.toString());
      causeBuilder.append("\t");
    }

    return "Error{" +
            "cause=" + causeBuilder.toString() +
            ", items='" + sb.toString() + '\'' +
            ", id='" + this.id + '\'' +
            '}';
  }

  private static class Cause {
    private final String code;
    private String description;

    /**
     * A null throwable fails here with a NullPointerException at getMessage.
     */
    public Cause(Throwable e) {
      this.description = e.getMessage();
      // the full stack trace is kept as the code
      StringWriter pw = new StringWriter();
      e.printStackTrace(new PrintWriter(pw));
      code = pw.toString();
    }

    public String getDescription() {
      return description;
    }
  }
}
