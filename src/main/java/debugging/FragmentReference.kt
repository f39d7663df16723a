/*
 * Implements Navigator for a held DebugFragment, declaring no members of its own.
 */
package debugging

import app.debug.DebugFragment
import app.debug.overrides.Navigator

class FragmentReference(private val fragment: DebugFragment): Navigator {
}
