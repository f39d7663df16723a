/*
 * keywords() emits whole lists; GeolocationPresenter saves each list it receives and clears the
 * stored keywords on an error.
 */
package glimr

import io.reactivex.Observable

/**
 * The location keywords for ads. Fetching runs between start() and stop(); the main screen starts
 * it when the user consents to all purposes and stops it otherwise.
 */
interface GlimrRepository {
    fun start()

    fun stop()

    fun keywords(): Observable<List<String>>
}
