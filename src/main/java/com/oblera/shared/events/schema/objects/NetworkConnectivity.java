/*
 * Lists the networks a device sees, each as a type and a state, with both written in lowercase
 * through SerializedName.
 */
package com.oblera.shared.events.schema.objects;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NetworkConnectivity extends SchemaObjectWithType {
  /**
   * The field is final, but the list is stored as passed without copying, so the caller's list
   * stays shared with this object.
   */
  public final List<NetworkDescription> networks;

  public NetworkConnectivity(List<NetworkDescription> networks) {
    this.networks = networks;
  }

  public enum NetworkType {
    @SerializedName("bluetooth") BLUETOOTH,
    @SerializedName("ethernet") ETHERNET,
    @SerializedName("mobile") MOBILE,
    @SerializedName("vpn") VPN,
    @SerializedName("wifi") WIFI,
    @SerializedName("wimax") WIMAX
  }

  public enum NetworkState {
    @SerializedName("available") AVAILABLE, @SerializedName("connected") CONNECTED, @SerializedName("bound") BOUND
  }

  /**
   * An immutable pair of type and state; neither is checked for null.
   */
  public static class NetworkDescription {
    public final NetworkType networkType;
    public final NetworkState networkState;

    public NetworkDescription(final NetworkType networkType, final NetworkState networkState) {
      this.networkType = networkType;
      this.networkState = networkState;
    }
  }
}
