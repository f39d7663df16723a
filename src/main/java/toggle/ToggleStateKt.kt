/*
 * Maps true to On and false to Off, so it never yields Indeterminate.
 */
package toggle

fun Boolean.toToggleState(): ToggleState = if (this) ToggleState.On else ToggleState.Off
