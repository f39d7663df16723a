package app.player.tracking

import app.navigation.Navigator
import app.video.integration.VideoFragment

/**
 * Exposes the wrapped VideoFragment through the Navigator contract.
 */
class FragmentHolder(private val fragment: VideoFragment) : Navigator
