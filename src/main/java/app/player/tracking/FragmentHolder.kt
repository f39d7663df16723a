/*
 * Wraps a VideoFragment as a Navigator, declaring no members of its own.
 */
package app.player.tracking

import domain.Navigator
import app.video.integration.VideoFragment

class FragmentHolder(private val fragment: VideoFragment) : Navigator
