/*
 * Holds one process-wide flag that starts true and is read-only outside the companion.
 */
package app.toggle

interface Toggles {

  companion object {

    var enabled: Boolean = true
      private set
  }
}
