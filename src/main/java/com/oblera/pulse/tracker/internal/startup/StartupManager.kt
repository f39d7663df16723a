/*
 * Both values are fixed at construction: a new random UUID, and one read of the identity store
 * that later inserts do not update.
 */
package com.oblera.pulse.tracker.internal.startup

import com.oblera.pulse.tracker.internal.repository.IdentityDao
import java.util.UUID

/** What one start of the app shares: its session id, and whether an identity is stored from before. */
class StartupManager(identityDao: IdentityDao) {
    val sessionId: String = UUID.randomUUID().toString()
    val hasStoredIdentity: Boolean = identityDao.getLastReady() != null
}
