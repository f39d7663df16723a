/*
 * Describes the client device and its environment: OS, storage flags, user agent, screen sizes,
 * network connectivity and a device type. Some device-type JSON names, such as "feature-phone" and
 * "smart-tv", differ from the constant names.
 */
package com.oblera.shared.events.schema.objects;

import com.google.gson.annotations.SerializedName;
import com.oblera.shared.events.util.ModelUtil;

import java.util.List;

public class Device extends SchemaObjectWithType {
  public String release;
  public String osVersion;

  public Boolean cookiesEnabled;
  public Boolean localStorageEnabled;

  public String environmentId;
  public List<String> additionalEnvironmentIds;
  public String acceptLanguage;
  public String sdkVersion;

  public String userAgent;
  public DeviceType deviceType;
  public String remoteAddress;
  public NetworkConnectivity networkConnectivity;

  public String viewportSize;
  public String screenSize;
  public String hardware;
  public String manufacturer;
  public String model;
  public String osType;
  public String product;
  public String jweIds;

  public Device(String environmentId) {
    // A null id stays null. Otherwise whatever ModelUtil.checkNotSdrnUrnAllowNull returns is
    // appended to the "sdrn:oblera:environment:" prefix, so the value never becomes that prefix
    // followed by "null".
    this.environmentId = environmentId == null ? null : "sdrn:oblera:environment:" + ModelUtil.checkNotSdrnUrnAllowNull(environmentId, "environmentId");
  }

  public enum DeviceType {
    desktop, mobile, @SerializedName("feature-phone") featurePhone, tablet, @SerializedName("smart-tv") smartTv, other
  }

}
