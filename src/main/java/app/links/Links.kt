/*
 * Bundles the deep-link protocol scheme with the app-links configuration in one holder.
 */
package app.links

import app.deeplink.ProtocolScheme
import app.applink.AppLinksConfig

class Links(val deepLinks: ProtocolScheme, val appLinks: AppLinksConfig)
