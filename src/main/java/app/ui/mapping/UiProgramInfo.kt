/*
 * Pairs a UI program with an impression callback that defaults to doing nothing.
 */
package app.ui.mapping

data class UiProgramInfo(val program: UiProgram = UiProgram(), val onImpression: () -> Unit = {})
