package app.contracts

import com.torlatra.app.core.api.models.Program

import io.reactivex.Observable

/** Fetches a program by slug and id. */
interface ProgramLocalSource {
    /**
     * Emits the program for the given slug and id; errors are delivered through the stream.
     */
    fun fetchProgram(slug: String, id: String): Observable<Program>
}
