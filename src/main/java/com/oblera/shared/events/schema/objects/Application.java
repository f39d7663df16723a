package com.oblera.shared.events.schema.objects;

import com.oblera.shared.events.util.ModelUtil;

public class Application extends BaseContent {
  public String version;

  /**
   * The version is stored as given and is not checked.
   */
  public Application(String businessDomain, String name, String version) {
    // A null business domain falls back to "oblera"; any other value must pass the a-z, 0-9,
    // dash and dot check first.
    super(businessDomain == null ? "oblera" : ModelUtil.checkaz09DashDot(businessDomain, "businessDomain")
            , "application", name);
    this.version = version;
  }

  @Override
  public String toString() {
    // Prints only id and version, not the other fields inherited from BaseContent.
    return "Application{" +
            "id='" + this.id + '\'' +
            ", version='" + this.version + '\'' +
            '}';
  }
}
