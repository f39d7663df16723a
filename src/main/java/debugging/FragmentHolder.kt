/*
 * Implements DebugArguments for a held DebugFragment, declaring no members of its own.
 */
package debugging

import app.debug.DebugFragment
import app.debug.overrides.DebugArguments

class FragmentHolder(private val fragment: DebugFragment): DebugArguments
