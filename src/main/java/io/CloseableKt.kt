/*
 * Closes a nullable resource, adding close failures to an existing cause as suppressed.
 */
package io

import java.io.Closeable

internal fun Closeable?.closeFinally(cause: Throwable?) = when {
	this == null -> {}
	cause == null -> close()
	else ->
		try {
			close()
		} catch (closeException: Throwable) {
			cause.addSuppressed(closeException)
		}
}
