package app.contracts

import com.torlatra.app.core.api.models.Program

import io.reactivex.Observable

/** Fetches a program by slug and id. */
interface ProgramLocalSource {
    /**
     * Emits the cached program, or null when none is stored for this slug and id.
     */
    fun fetchProgram(slug: String, id: String): Observable<Program?>
}
