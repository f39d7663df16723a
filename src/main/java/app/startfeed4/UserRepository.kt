/*
 * Passes module conversion requests straight to UserNetwork without caching or changing the
 * result.
 */
package app.startfeed4

import io.reactivex.Observable

class UserRepository(private val userNetwork: UserNetwork) {

    fun loadConvertedModules(
        channelIds: List<Int>,
        playProviderIds: List<Int>,
        capabilities: List<String>
    ): Observable<List<String>> {
        return userNetwork.fetchConvertedModules(channelIds, playProviderIds, capabilities)
    }
}
