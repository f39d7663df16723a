/*
 * Keeps an ordered list of routes and a fallback in one object whose methods all lock on it.
 * resolve walks the routes in registration order: prefix routes compare the whole link text, and
 * path routes go through matchPath. For the first hit, it calls the route's intent factory and
 * fills the intent with the link or the captured values. clearRoutes leaves the fallback in place.
 */
package routing

import android.content.Intent
import android.net.Uri
import android.os.Bundle

/**
 * The app's deep-link routes, registered by App once the external config is in, and resolved by
 * the deep-link router activity for links that DeepLinkDispatcher does not take.
 *
 * A route is either a full link prefix ("https://", "tvnu://inapp/welleNia"), which matches every
 * link that starts with it and hands the link on as the String extra EXTRA_URL (which the
 * url intent opens), or a path such as
 * "/broadcast/$DEEP_LINK_BROADCAST_ID", which matches a link of that path whatever its scheme and
 * host; each "$NAME" segment puts the link's segment into the intent as the String extra NAME (in
 * EXTRA_FRAGMENT_ARGS for fragment intents, as DeepLinkDispatcher does), and so does each query
 * parameter of the link ("/page/welleNia?sportSlug=football").
 */
object DeepLinkResolver {

    private class Route(val pattern: String, val intent: () -> Intent)

    private val routes = mutableListOf<Route>()
    private var fallbackRoute: (() -> Intent)? = null

    @Synchronized
    fun clearRoutes() {
        routes.clear()
    }

    @Synchronized
    fun setFallbackRoute(intent: () -> Intent) {
        fallbackRoute = intent
    }

    @Synchronized
    fun addRoute(pattern: String, intent: () -> Intent) {
        routes.add(Route(pattern, intent))
    }

    /**
     * The first registered route that matches wins; with none, the fallback route. Throws when
     * neither exists.
     */
    @Synchronized
    fun resolve(uri: Uri): Intent {
        val link = uri.toString()
        for (route in routes) {
            // A pattern containing :// is a prefix route and never reaches path matching, even
            // when the prefix does not match.
            if (route.pattern.contains("://")) {
                if (link.startsWith(route.pattern)) {
                    return route.intent().putExtra("EXTRA_URL", link)
                }
                continue
            }
            val values = matchPath(route.pattern, uri) ?: continue
            return route.intent().apply { putPathValues(this, values + uri.queryParameterNames.associateWith { uri.getQueryParameter(it).orEmpty() }) }
        }
        // The fallback intent gets none of the link's values.
        val fallback = fallbackRoute ?: throw IllegalArgumentException("No route for $link")
        return fallback()
    }

    private fun matchPath(pattern: String, uri: Uri): Map<String, String>? {
        val expected = pattern.split("/").filter { it.isNotEmpty() }
        val actual = uri.pathSegments.filter { it.isNotEmpty() }
        // Segment counts must match exactly after empty segments are dropped, so /broadcast/ and
        // /broadcast match the same links, but /broadcast/42/x does not match /broadcast/$ID.
        if (expected.size != actual.size) {
            return null
        }
        val values = LinkedHashMap<String, String>()
        for (i in expected.indices) {
            val segment = expected[i]
            when {
                segment.startsWith("$") -> values[segment.substring(1)] = actual[i]
                segment != actual[i] -> return null
            }
        }
        return values
    }

    private fun putPathValues(intent: Intent, values: Map<String, String>) {
        if (values.isEmpty()) {
            return
        }
        // Fragment intents get the values merged into any EXTRA_FRAGMENT_ARGS bundle already
        // there, which keeps its other entries; other intents get plain String extras.
        if (intent.hasExtra("EXTRA_FRAGMENT_CLASS")) {
            val args = intent.getBundleExtra("EXTRA_FRAGMENT_ARGS") ?: Bundle()
            values.forEach { (name, value) -> args.putString(name, value) }
            intent.putExtra("EXTRA_FRAGMENT_ARGS", args)
        } else {
            values.forEach { (name, value) -> intent.putExtra(name, value) }
        }
    }
}
