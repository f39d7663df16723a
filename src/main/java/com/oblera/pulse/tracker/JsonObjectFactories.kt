package com.oblera.pulse.tracker

import android.net.ConnectivityManager
import android.net.NetworkInfo
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.oblera.pulse.tracker.environment.NetworkState
import com.oblera.pulse.tracker.environment.NetworkType
import com.oblera.pulse.tracker.environment.PulseEnvironment
import com.oblera.pulse.tracker.internal.utils.ObleraUtils
import com.oblera.pulse.tracker.internal.utils.TextUtils
import java.util.Date

internal object JsonObjectFactories {

    /**
     * This value stands in for fields that are filled in later, when the event is built with the
     * real identity.
     */
    const val PLACEHOLDER = "0"

    /** Creates an actor identity object holding only a placeholder id */
    @JvmStatic
    fun createActor(): JsonObject = JsonObject().apply {
        addProperty("@id", PLACEHOLDER)
    }

    /** Creates the Pulse Schema application object of the event object that uniquely identifies the app */
    @JvmStatic
    fun createApplication(environment: PulseEnvironment): JsonObject {
        // The app's version is written from versionCode rather than from a version name.
        val applicationProps = environment.applicationProperties
        return JsonObject().apply {
            addProperty("@type", "Application")
            addProperty("@id", applicationProps.sdrnSignature)
            addProperty("version", applicationProps.versionCode)
        }
    }

    /** Creates the Pulse Schema Device object of the event object */
    @JvmStatic
    fun createDevice(environment: PulseEnvironment): JsonObject {
        val deviceProperties = environment.deviceProperties
        val device = JsonObject().apply {
            addProperty("@type", "Device")
            // environmentId and jweIds begin as the placeholder and are expected to be replaced
            // before sending.
            addProperty("environmentId", PLACEHOLDER)
            addProperty("jweIds", PLACEHOLDER)
            addProperty("deviceType", deviceProperties.type)
            addProperty("hardware", deviceProperties.hardware)
            addProperty("manufacturer", deviceProperties.manufacturer)
            addProperty("model", deviceProperties.model)
            addProperty("osType", deviceProperties.osType)
            addProperty("osVersion", deviceProperties.osVersion)
            addProperty("product", deviceProperties.product)
            addProperty("release", deviceProperties.release)
            addProperty("sdkVersion", deviceProperties.sdkVersion)
            // The screen size written here is the default display size in pixels.
            addProperty("screenSize", deviceProperties.defaultDisplaySizePixels)
            addProperty("acceptLanguage", deviceProperties.deviceLanguage)
            addProperty("userAgent", deviceProperties.userAgent)
        }

        // Optional networkConnectivity object
        deviceProperties.connectedNetworkInfo.let { connectedNetworkInfo ->
            if (connectedNetworkInfo.isNotEmpty()) {
                // The networkConnectivity object is added only when at least one network maps to a
                // supported type. Otherwise the device object has no such key at all.
                val networkConnectivity = JsonObject()
                val networksArray = JsonArray()

                // Null entries and networks of unsupported types are skipped without any error.
                connectedNetworkInfo.forEach { networkInfo ->
                    networkInfo?.let { info ->
                        convertToNetworkJsonObject(info)?.let { networksArray.add(it) }
                    }
                }

                if (networksArray.size() > 0) {
                    networkConnectivity.addProperty("@type", "NetworkConnectivity")
                    networkConnectivity.add("networks", networksArray)
                    device.add("networkConnectivity", networkConnectivity)
                }
            }
        }

        return device
    }

    /** Creates the Pulse Schema object of the event object which represents the latest users location */
    @JvmStatic
    fun createGeoCoordinates(environment: PulseEnvironment): JsonObject? {
        // With no known location the result is null, so callers must leave geo out of the event.
        return environment.location?.let { safeLocation ->
            JsonObject().apply {
                addProperty("@type", "GeoCoordinates")
                // Latitude and longitude are truncated by ObleraUtils before being written.
                addProperty(
                    "latitude",
                    ObleraUtils.truncateCoordinate(safeLocation.latitude)
                )
                addProperty(
                    "longitude",
                    ObleraUtils.truncateCoordinate(safeLocation.longitude)
                )
                // The accuracy is written as a string, not as a number.
                addProperty("accuracy", safeLocation.accuracy.toString())
                // The fix's epoch-millisecond time is turned into a Date and given the same format
                // as the other Pulse dates.
                addProperty(
                    "timestamp",
                    ObleraUtils.formatDate(Date(safeLocation.time))
                )
            }
        }
    }

    /**
     * Creates and returns the Pulse Schema Provider object of the event object which uses
     * the information passed in parameter
     */
    @JvmStatic
    fun createProvider(environment: PulseEnvironment): JsonObject {
        val providerProperties = environment.providerProperties
        return JsonObject().apply {
            addProperty("@type", "Provider")
            addProperty("@id", providerProperties.id)
            addProperty("product", providerProperties.product)
            addProperty("productType", providerProperties.productType)
            // productTag is left out when it is empty, rather than being written as an empty
            // string.
            providerProperties.productTag.let {
                if (!TextUtils.isEmpty(it)) addProperty("productTag", it)
            }
        }
    }

    /** Creates the Pulse Schema tracker object of the event object that uniquely identifies the tracker */
    @JvmStatic
    fun createTracker(environment: PulseEnvironment): JsonObject {
        val trackerProperties = environment.trackerProperties
        return JsonObject().apply {
            addProperty("@type", "Tracker")
            addProperty("name", trackerProperties.name)
            addProperty("type", trackerProperties.type)
            // The version joins name and code with a dash, for example versionName "5.1.0" and
            // code 42 give "5.1.0-42".
            addProperty("version", "${trackerProperties.versionName}-${trackerProperties.versionCode}")
        }
    }

    /**
     * Converts a NetworkInfo object into a json object containing the required fields for
     * Pulse's NetworkConnectivity object, if possible
     */
    @JvmStatic
    fun convertToNetworkJsonObject(networkInfo: NetworkInfo): JsonObject? {
        // The network's state is read only after its type is known to be supported, so an
        // unsupported network yields null.
        val networkType = getNetworkType(networkInfo)
        return if (networkType != null) {
            val networkState = getNetworkState(networkInfo)
            val network = JsonObject()
            network.addProperty("networkType", networkType)
            network.addProperty("networkState", networkState)
            network
        } else {
            null
        }
    }

    /**
     * @return the suitable network state corresponding to the passed in NetworkInfo
     */
    @JvmStatic
    fun getNetworkState(networkInfo: NetworkInfo): String {
        var networkState: String
        when (networkInfo.state) {
            // A network that is still connecting already counts as connected.
            NetworkInfo.State.CONNECTED, NetworkInfo.State.CONNECTING -> networkState =
                NetworkState.CONNECTED.state
            // A network that is disconnected or disconnecting is reported as available rather than
            // as down.
            NetworkInfo.State.DISCONNECTED, NetworkInfo.State.DISCONNECTING -> networkState =
                NetworkState.AVAILABLE.state
            else -> networkState = NetworkState.BOUND.state
        }
        return networkState
    }

    /**
     * Returns a suitable network type corresponding to the passed in NetworkInfo,
     * or null for an unsupported type
     */
    @JvmStatic
    fun getNetworkType(networkInfo: NetworkInfo): String? {
        // All of the mobile subtypes are reported as a single mobile type. Any type not listed
        // here gives null.
        when (networkInfo.type) {
            ConnectivityManager.TYPE_WIFI -> return NetworkType.WIFI.type

            ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_MOBILE_MMS, ConnectivityManager.TYPE_MOBILE_SUPL, ConnectivityManager.TYPE_MOBILE_DUN, ConnectivityManager.TYPE_MOBILE_HIPRI
            -> return NetworkType.MOBILE.type

            ConnectivityManager.TYPE_WIMAX -> return NetworkType.WIMAX.type

            ConnectivityManager.TYPE_BLUETOOTH -> return NetworkType.BLUETOOTH.type

            ConnectivityManager.TYPE_ETHERNET -> return NetworkType.ETHERNET.type

            ConnectivityManager.TYPE_VPN -> return NetworkType.VPN.type

            else -> return null
        }
    }
}
