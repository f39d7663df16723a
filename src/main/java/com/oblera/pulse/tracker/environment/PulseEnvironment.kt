package com.oblera.pulse.tracker.environment

import java.lang.Deprecated as e_2
import android.content.Context
import android.location.Location
import android.util.Log
import androidx.lifecycle.LiveData
import com.oblera.pulse.tracker.advertising.vendoridentifiers.AdvertisingIdentifiers
import com.oblera.pulse.tracker.advertising.vendors.AdvertisingVendors
import com.oblera.pulse.tracker.internal.utils.AssertionUtils
import com.oblera.pulse.tracker.internal.utils.ObleraUtils
import com.oblera.pulse.tracker.internal.utils.TextUtils
import java.util.Collections
import java.util.LinkedList
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor

/**
 * Properties of the host environment and application
 *
 */
class PulseEnvironment(
    context: Context,
    configurationUrl: String?,
    organization: String?,
    private val clientId: String,
    val deployStage: String?,
    val deployTag: String?,
    applicationId: String?,
    applicationVersionCode: Int?,
    applicationLabel: String?,
    providerProduct: String?,
    providerProductType: String?,
    providerProductTag: String?,
    isTablet: Boolean?,
    advertisingIdProvider: AdvertisingIdProvider?,
    locationProvider: LocationProvider?,
    requireAdvertisingOptIn: Boolean,
    advertisingVendors: List<AdvertisingVendors>?,
    additionalUserAgentTokens: String?,
    interceptors: List<Interceptor>,
    networkInterceptors: List<Interceptor>,
    @get:e_2 val isDebug: Boolean,
    configurationOptions: Map<String, Any?>,
    val companyBelonging: CompanyBelonging
) {
    // MARK: - Fields
    private val context: Context
    private val sdrnClientId: String

    private val defaultOrganization: String
    val configurationUrl: String
    val organization: String

    val trackerProperties: TrackerProperties
    val applicationProperties: ApplicationProperties
    val deviceProperties: DeviceProperties
    val providerProperties: ProviderProperties

    // Configuration URL for the company belonging and the deploy stage (pro when unset)
    private val configurationEndpoint: String
        get() {
            // A null deployStage is treated as pro, so an unset stage and an explicit pro stage
            // resolve to the same endpoint.
            val deployStage = DeployStage.fromDeployStageString(deployStage ?: DeployStage.PRO.value)
            return ConfigurationEndpoints.getConfigurationUrl(companyBelonging, deployStage)
        }

    val requireAdvertisingOptIn: Boolean

    private val advertisingIdProvider: AdvertisingIdProvider
    private val locationProvider: LocationProvider
    private val advertisingVendorList: List<AdvertisingVendors>?

    val interceptors: List<Interceptor>
    val networkInterceptors: List<Interceptor>

    private val configurationOptions: Map<String, Any?>

    // MARK: - Construction

    init {
        this.context = context
        this.defaultOrganization = DEFAULT_ORGANIZATION

        // A URL set on the Builder wins; otherwise it comes from companyBelonging and deployStage.
        this.configurationUrl = configurationUrl ?: configurationEndpoint
        // An empty or null organization falls back to the default one; the !! cannot fail because
        // isEmpty has already rejected null.
        this.organization = if (TextUtils.isEmpty(organization)) defaultOrganization else organization!!
        // The SDRN client id depends on the resolved organization, so it must be computed after
        // this.organization is assigned and never from the raw parameter.
        this.sdrnClientId = ObleraUtils.formatClientId(this.organization, clientId)

        this.trackerProperties = TrackerProperties()
        this.applicationProperties =
            ApplicationProperties(this.context, this.organization, applicationId, applicationVersionCode, applicationLabel)
        // DeviceProperties receives this environment while the constructor is still running;
        // fields assigned below, such as the providers and interceptors, are not yet set at that
        // point.
        this.deviceProperties =
            DeviceProperties(this.context, this.trackerProperties, this, additionalUserAgentTokens, isTablet)
        // Provider properties reuse the application and device properties built above, so those
        // two assignments must stay before this one.
        this.providerProperties = ProviderProperties(
            this.applicationProperties,
            this.deviceProperties,
            sdrnClientId,
            providerProduct,
            providerProductType,
            providerProductTag
        )

        // Only a Boolean true enables advanced testing; a string "true", null or an absent key all
        // count as false.
        val enableAdvancedTesting = true == configurationOptions["enable_advanced_testing"]
        // A provider passed to the Builder takes precedence; the factory is used only when none
        // was given.
        this.advertisingIdProvider = advertisingIdProvider ?: AdvertisingIdProviderFactory.create(this.context, enableAdvancedTesting)

        if (locationProvider == null) {
            // The !! throws if the factory returns null, so construction fails rather than leaving
            // the location provider unset.
            this.locationProvider = LocationProviderFactory.create(this.context)!!
        } else {
            this.locationProvider = locationProvider
        }

        this.requireAdvertisingOptIn = requireAdvertisingOptIn
        this.advertisingVendorList = advertisingVendors

        // These are read-only views over the lists the Builder passed in; build() hands over fresh
        // copies, so later Builder additions do not show up here.
        this.interceptors = Collections.unmodifiableList(interceptors)
        this.networkInterceptors = Collections.unmodifiableList(networkInterceptors)

        // read-only copy
        this.configurationOptions = configurationOptions.toMap()
    }

    val appClientId: String
        get() = clientId

    val sdrnAppClientId: String
        get() = sdrnClientId

    /**
     * The application context is returned even if a different context was stored, so callers never
     * hold an Activity through this getter.
     */
    val applicationContext: Context
        get() = context.applicationContext

    // MARK: - Builder

    /**
     * Utility class to customize the properties of Pulse by implementing the builder pattern.
     * Pulse builder has to get created.
     * @param context android context, mandatory parameter, for example the Activity
     * @param clientId The App Client Id of the app.
     * @param companyBelonging the company the app belongs to
     */
    class Builder (context: Context, clientId: String, companyBelonging: CompanyBelonging) {

        // MARK: - Fields

        private val context: Context
        private val clientId: String
        private val companyBelonging: CompanyBelonging

        // optional parameters
        private var configurationUrl: String? = null

        // The organization is the owner of the app client id
        // When unset, the default organization is used.
        private var organization: String? = null

        private var deployStage: String? = null
        private var deployTag: String? = null
        private var applicationId: String? = null
        private var applicationVersionCode: Int? = null
        private var applicationLabel: String? = null
        private var providerProduct: String? = null
        private var providerProductType: String? = null
        private var providerProductTag: String? = null
        private var isTablet: Boolean? = null
        private var advertisingIdProvider: AdvertisingIdProvider? = null
        private var locationProvider: LocationProvider? = null
        private var requireAdvertisingOptIn: Boolean = false
        private var advertisingVendors: List<AdvertisingVendors>? = null
        private var additionalUserAgentTokens: String? = null
        private val interceptors: MutableList<Interceptor>
        private val networkInterceptors: MutableList<Interceptor>
        private var isDebug: Boolean = false
        private val configurationOptions: MutableMap<String, Any?>

        // MARK: - Construction

        constructor(appContext: Context, appClientId: String) : this(appContext, appClientId, CompanyBelonging.MEDIA)

        init {
            this.clientId = clientId
            this.companyBelonging = companyBelonging
            // Only the application context is kept, so the Builder does not hold on to an Activity
            // passed by the caller.
            this.context = context.applicationContext
            this.interceptors = LinkedList()
            this.networkInterceptors = LinkedList()
            // The defaults are put in first, so setConfigurationOption, debug and configurationTag
            // override them key by key.
            this.configurationOptions = ConfigurationOptions.createDefault()
        }

        // MARK: - Builder Methods

        /**
         * Add a custom interceptor, this can be used to intercept and modify request if needed.
         * @param interceptor an Interceptor for the OkHttp client
         * @return the Builder object
         */
        fun addInterceptor(interceptor: Interceptor): Builder {
            this.interceptors.add(interceptor)
            return this
        }

        /**
         * Add a custom network interceptor, this can be used to intercept and modify request if needed.
         * @param interceptor an Interceptor for the OkHttp client
         * @return the Builder object
         */
        fun addNetworkInterceptor(interceptor: Interceptor): Builder {
            this.networkInterceptors.add(interceptor)
            return this
        }

        /**
         * Add additional tokens to be appended at the end of the User-Agent header
         * @param additionalUserAgentTokens a String with the additional tokens to be added to the user-agent header  - optional parameter
         * @return the Builder object
         */
        fun additionalUserAgentTokens(additionalUserAgentTokens: String): Builder {
            this.additionalUserAgentTokens = additionalUserAgentTokens
            return this
        }

        /**
         * Advertising id provider to customize and override the provided one from Pulse.
         * See AdvertisingIdProvider
         * @return the Builder object
         */
        fun advertisingIdProvider(provider: AdvertisingIdProvider): Builder {
            this.advertisingIdProvider = provider
            return this
        }

        /**
         * Define the list of advertising vendors used.
         * @param advertisingVendors
         * @return the Builder object
         */
        fun advertisingVendors(advertisingVendors: List<AdvertisingVendors>): Builder {
            this.advertisingVendors = advertisingVendors
            return this
        }

        /**
         * The package id (or bundle id) of the app.
         * @param applicationId
         * @return the Builder object
         */
        fun applicationId(applicationId: String): Builder {
            this.applicationId = if (TextUtils.isEmpty(applicationId)) null else applicationId
            return this
        }

        /**
         * The application label (user friendly name) (Android only). Optional.
         * @param applicationLabel
         * @return the Builder object
         */
        fun applicationLabel(applicationLabel: String): Builder {
            this.applicationLabel = if (TextUtils.isEmpty(applicationLabel)) null else applicationLabel
            return this
        }

        /**
         * An integer representing your app version. Optional.
         *
         * @param applicationVersionCode
         * @return the Builder object
         */
        fun applicationVersionCode(applicationVersionCode: Int): Builder {
            this.applicationVersionCode = applicationVersionCode
            return this
        }

        /**
         * Warns when the deploy stage isn't pro and no deploy tag is set.
         */
        private fun validateDeployTag() {
            if (null != deployStage) {
                // Only a warning is logged; build() still succeeds without a deploy tag on a
                // non-pro stage.
                if (DeployStage.PRO.value != deployStage && TextUtils.isEmpty(deployTag)) {
                    try {
                        // Log calls are wrapped because they can throw where the Android logging
                        // framework is unavailable, such as in local unit tests.
                        Log.w("PULSE", "If deployStage isn't 'pro', non-empty deployTag must also be set.")
                    } catch (e: Exception) {
                        // ignore
                    }
                }
            }
        }

        /**
         * Build the Environment with the defined parameters
         * @return PulseEnvironment
         */
        fun build(): PulseEnvironment {
            // Validation runs at build time, so the order of deployStage and deployTag calls does
            // not matter.
            validateDeployTag()
            return PulseEnvironment(
                context = context,
                configurationUrl = configurationUrl,
                organization = organization,
                clientId = clientId,
                deployStage = deployStage,
                deployTag = deployTag,
                applicationId = applicationId,
                applicationVersionCode = applicationVersionCode,
                applicationLabel = applicationLabel,
                providerProduct = providerProduct,
                providerProductType = providerProductType,
                providerProductTag = providerProductTag,
                isTablet = isTablet,
                advertisingIdProvider = advertisingIdProvider,
                locationProvider = locationProvider,
                requireAdvertisingOptIn = requireAdvertisingOptIn,
                advertisingVendors = advertisingVendors,
                additionalUserAgentTokens = additionalUserAgentTokens,
                interceptors = LinkedList(interceptors),
                networkInterceptors = LinkedList(networkInterceptors),
                isDebug = isDebug,
                configurationOptions = configurationOptions,
                companyBelonging = companyBelonging
            )
        }

        /**
         * The configuration tag of the SDK configuration. Optional
         * @param tag
         * @return the Builder object
         */
        fun configurationTag(tag: String): Builder {
            configurationOptions["configuration_name"] = tag
            return this
        }

        /**
         * Sets a custom configuration URL, which must be a proper URL ending with '/'.
         * @param configurationUrl
         * @return the Builder object
         */
        fun configurationUrl(configurationUrl: String): Builder {
            // The assertion runs before assignment, so an invalid URL is stored only if
            // AssertionUtils does not throw.
            AssertionUtils.assertTrue("Configuration URL must end with '/' and be a proper URL.", TextUtils.isValidBaseUrl(configurationUrl))
            this.configurationUrl = configurationUrl
            return this
        }

        /**
         * Debug mode: a shorter dispatch interval and http logging when enabled.
         * @param isDebug
         * @return the Builder object
         */
        @e_2
        fun debug(isDebug: Boolean): Builder {
            // Both branches write both keys, so a later debug(false) undoes an earlier
            // debug(true); calling setConfigurationOption afterwards overrides either.
            if (isDebug) {
                // Add faster interval for debugging
                setConfigurationOption("interval_between_dispatches", TimeUnit.SECONDS.toMillis(10))

                // Enable http logging
                setConfigurationOption("enable_http_logging", true)
            } else {
                // Ensure default interval in non-debug mode
                setConfigurationOption("interval_between_dispatches", 120000L)

                // Ensure no http logging in non-debug mode
                setConfigurationOption("enable_http_logging", false)
            }
            this.isDebug = isDebug
            return this
        }

        /**
         * The deploy stage; pro is used when none is set.
         * @param deployStage
         * @return the Builder object
         */
        fun deployStage(deployStage: DeployStage): Builder {
            // Stores the stage's string value; an empty value is treated as unset, which then
            // resolves to pro.
            this.deployStage = if (TextUtils.isEmpty(deployStage.value)) null else deployStage.value
            return this
        }

        /**
         * The deploy tag; expected to be set when the deploy stage isn't pro.
         * @param deployTag
         * @return the Builder object
         */
        fun deployTag(deployTag: String?): Builder {
            this.deployTag = if (TextUtils.isEmpty(deployTag)) null else deployTag
            return this
        }

        /**
         * A custom LocationProvider, to override the provided one to retrieve the location object.
         * @param provider LocationProvider
         * @return the Builder object
         */
        fun locationProvider(provider: LocationProvider): Builder {
            this.locationProvider = provider
            return this
        }

        /**
         * Provide specific Organization for non-default clientIds
         * @param organization a String with the organization registered for this appclientId
         * @return the Builder object
         */
        fun organization(organization: String): Builder {
            // Empty strings are stored as null so that the environment falls back to the default
            // organization.
            this.organization = if (TextUtils.isEmpty(organization)) null else organization
            return this
        }

        /**
         * The product name. Optional.
         * @param providerProduct
         * @return the Builder object
         */
        fun providerProduct(providerProduct: String): Builder {
            this.providerProduct = if (TextUtils.isEmpty(providerProduct)) null else providerProduct
            return this
        }

        /**
         * The product tag. Optional
         * @param productTag
         * @return the Builder object
         */
        fun providerProductTag(productTag: String?): Builder {
            this.providerProductTag = if (TextUtils.isEmpty(productTag)) null else productTag
            return this
        }

        /**
         * The product type. Optional.
         * @param productType
         * @return the Builder object
         */
        fun providerProductType(productType: String): Builder {
            this.providerProductType = if (TextUtils.isEmpty(productType)) null else productType
            return this
        }

        /**
         * Require advertising opt-in
         * Set whether the client requires advertising tracking opt-in.
         * @param requireAdvertisingOptIn
         * @return the Builder object
         */
        fun requireAdvertisingOptIn(requireAdvertisingOptIn: Boolean): Builder {
            this.requireAdvertisingOptIn = requireAdvertisingOptIn
            return this
        }

        /**
         * Configuration Options. Provide valid values to customize Pulse to the client needs
         * @return the Builder object
         */
        fun setConfigurationOption(key: String, value: Any?): Builder {
            // A null value is stored under the key instead of removing it; reading the option back
            // returns null in both cases.
            configurationOptions[key] = value
            return this
        }

        /**
         * Set tablet true or false
         * @param isTablet
         * @return the Builder object
         */
        fun tablet(isTablet: Boolean): Builder {
            this.isTablet = isTablet
            return this
        }
    }

    // MARK: - Getter

    /**
     * advertisingId
     * get the advertising id provided
     */
    val advertisingId: String?
        get() = advertisingIdProvider.get()

    /**
     * Get the LiveData with the AdvertisingId wrapped to be observed
     *
     * @return LiveData<AdvertisingIdentifiers>
     */
    val advertisingIdentifiersLiveData: LiveData<AdvertisingIdentifiers>
        get() = LiveDataHolder.advertisingIdentifiersLiveData

    /**
     * Get the advertisingVendors list, empty when none were set
     */
    val advertisingVendors: List<AdvertisingVendors>
        get() = advertisingVendorList ?: emptyList()

    /**
     * Configuration options at runtime
     * @param key String
     * @return Object
     */
    fun getConfigurationOption(key: String): Any? {
        // Returns null both for a missing key and for a key explicitly set to null.
        return configurationOptions[key]
    }

    /**
     * Whether tracking is enabled - LiveData wrapped
     *
     * @return LiveData<Boolean>
     */
    val doTrackingLiveData: LiveData<Boolean>
        get() = LiveDataHolder.doTrackingLiveData

    /**
     * LiveData with the EnvironmentId
     *
     * @return LiveData<String>
     */
    val environmentIdLiveData: LiveData<String>
        get() = LiveDataHolder.environmentIdLiveData

    /**
     * LiveData with the JWE token
     *
     * @return LiveData<String>
     */
    val jweTokenLiveData: LiveData<String>
        get() = LiveDataHolder.jweTokenLiveData

    /**
     * Get the location provided by the Pulse LocationProvider or the custom provided one
     *
     * @return Location?
     */
    val location: Location?
        get() = locationProvider.get()

    /**
     * LiveData with the UserId
     *
     * @return LiveData<String>
     */
    val userIdLiveData: LiveData<String>
        get() = LiveDataHolder.userIdLiveData

    companion object {
        private const val DEFAULT_CONFIGURATION_URL = "https://sdkconfig.tracker.example/default/config/"
        private const val DEFAULT_ORGANIZATION = "exampleorg"
    }

}
