/*
 * Serves program lookups under the ProgramLocalSource contract by passing each slug and id request
 * straight to the remote source; the startup coordinator only goes to the inherited gate.
 */
package app.details.repository

import com.torlatra.app.core.api.models.Program
import io.reactivex.Observable
import app.startup.StartupCoordinator
import app.contracts.ProgramLocalSource
import app.contracts.ProgramRemoteSource
import app.startupgate.StartupGate

class ProgramDetailsRepository(
    startupService: StartupCoordinator,
    private val programDetailsNetwork: ProgramRemoteSource
) : StartupGate(startupService), ProgramLocalSource {
    override fun fetchProgram(slug: String, id: String): Observable<Program> = programDetailsNetwork.fetchProgram(slug, id)
}
