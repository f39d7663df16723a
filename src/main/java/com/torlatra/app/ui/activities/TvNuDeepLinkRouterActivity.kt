package com.torlatra.app.ui.activities

/**
 * The deep-link router that the manifest names for the app's own links; AppDependencies hands it
 * on as deepLinkActivity. It routes exactly as DeepLinkRouterActivity does.
 */
class TvNuDeepLinkRouterActivity : DeepLinkRouterActivity()
