/*
 * Marker contract for contexts that carry a class-id context, which may be null.
 */
package ads.context

import app.classid.ClassIdContext

interface ContextProvider : ContextMarker {
    val context: ClassIdContext?
}
