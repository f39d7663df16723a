/*
 * Keeps the LiveData exposed by PulseEnvironment in sync with the newest ready identity stored in
 * the database. The constructor fetches once right away and then registers with the identification
 * manager, so every change reruns the same fetch. Each fetch reads the last ready identity and
 * posts its environment id, token, user id, tracking flag and vendor advertising identifiers; with
 * no identity it posts nulls and tracking false. Values are posted rather than set, so fetches may
 * run off the main thread.
 */
package com.oblera.pulse.tracker.internal.identity.livedata;

import androidx.lifecycle.MutableLiveData;

import com.oblera.pulse.tracker.advertising.vendoridentifiers.AdvertisingIdentifiers;
import com.oblera.pulse.tracker.environment.PulseEnvironment;
import com.oblera.pulse.tracker.internal.identity.manager.AdvertisingIdentifiersManager;
import com.oblera.pulse.tracker.internal.identity.manager.IdentificationManager;
import com.oblera.pulse.tracker.internal.repository.Identity;
import com.oblera.pulse.tracker.internal.repository.IdentityDao;
import com.oblera.pulse.tracker.internal.utils.AssertionUtils;

public class LiveDataManager {
    private static final String XANDR_VENDOR = "xandr";
    private final PulseEnvironment pulseEnvironment;
    private final IdentityDao identityDao;
    private final AdvertisingIdentifiersManager advertisingIdentifiersManager;

    LiveDataManager(PulseEnvironment pulseEnvironment,
                    IdentityDao identityDao,
                    IdentificationManager identificationManager,
                    AdvertisingIdentifiersManager advertisingIdentifiersManager) {
        this.pulseEnvironment = pulseEnvironment;
        this.identityDao = identityDao;
        this.advertisingIdentifiersManager = advertisingIdentifiersManager;
        // The first fetch fills the LiveData at once instead of waiting for the first identity
        // change; every field it uses is assigned above.
        fetchIdentityAndUpdateLiveData();
        // Each notification reruns the whole fetch, so the LiveData always reflect the database
        // rather than the listener's arguments.
        identificationManager.addListener(this::fetchIdentityAndUpdateLiveData);
    }

    private AdvertisingIdentifiers getAdvertisingIdentifiers(Identity identity) {
        return advertisingIdentifiersManager.getAdvertisingIdentifiersForVendors(identity);
    }

    private MutableLiveData<AdvertisingIdentifiers> getAdvertisingIdentifiersLiveData() {
        // These casts only succeed if the environment's LiveData objects are MutableLiveData;
        // otherwise a ClassCastException is thrown at the call.
        return (MutableLiveData<AdvertisingIdentifiers>) pulseEnvironment.getAdvertisingIdentifiersLiveData();
    }

    private MutableLiveData<Boolean> getDoTrackingLiveData() {
        return (MutableLiveData<Boolean>) pulseEnvironment.getDoTrackingLiveData();
    }

    private MutableLiveData<String> getEnvironmentIdLiveData() {
        return (MutableLiveData<String>) pulseEnvironment.getEnvironmentIdLiveData();
    }

    private MutableLiveData<String> getJweTokenLiveData() {
        return (MutableLiveData<String>) pulseEnvironment.getJweTokenLiveData();
    }

    private MutableLiveData<String> getUserIdLiveData() {
        return (MutableLiveData<String>) pulseEnvironment.getUserIdLiveData();
    }

    private Identity retrieveFromDatabase() {
        Identity identity = identityDao.getLastReady();
        if (identity != null) {
            // The query is expected to return only ready identities; the assertion guards that
            // expectation before any value is posted.
            AssertionUtils.assertTrue("Queried for a ready identity but got a not ready one.", identity.isReady());
        }
        return identity;
    }

    private void updateLiveData(Identity identity) {
        // With no ready identity every value is cleared, and tracking is posted as an explicit
        // false rather than null so observers get a definite answer.
        if (identity == null) {
            getEnvironmentIdLiveData().postValue(null);
            getJweTokenLiveData().postValue(null);
            getUserIdLiveData().postValue(null);
            getDoTrackingLiveData().postValue(Boolean.FALSE);
            getAdvertisingIdentifiersLiveData().postValue(null);
            return;
        }
        getEnvironmentIdLiveData().postValue(identity.environmentId);
        getJweTokenLiveData().postValue(identity.jweToken);
        getUserIdLiveData().postValue(identity.userId);
        // Tracking is derived from the identity through isTrackingAllowed rather than copied from
        // a stored field.
        getDoTrackingLiveData().postValue(identity.isTrackingAllowed());
        // Vendor identifiers are recomputed from the identity on every fetch, not cached.
        getAdvertisingIdentifiersLiveData().postValue(getAdvertisingIdentifiers(identity));
    }

    void fetchIdentityAndUpdateLiveData() {
        Identity identity = retrieveFromDatabase();
        updateLiveData(identity);
    }
}
