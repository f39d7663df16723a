/*
 * Tells whether a path is rooted by measuring its root prefix: a leading separator, UNC prefix or
 * drive colon gives a nonzero length.
 */
package io

import java.io.File

internal fun File.isRooted() =
	rootLength(path) > 0

private fun rootLength(path: String): Int {
	val separator = File.separatorChar
	val start = path.indexOf(separator)

	return when (start) {
		0 ->
			if (path.length > 1 && path[1] == separator) {
				// UNC, possible formats:
				// - "\\\\server\\share" -> "\\\\server\\"
				// - "\\\\.\\path" -> "\\\\.\\"
				val index = path.indexOf(separator, startIndex = 2)
				if (index >= 0)
					// The root runs through the separator after the server name, or covers the
					// whole path when there is none.
					path.indexOf(separator, startIndex = index + 1).takeUnless { it < 0 }?.let { it + 1 }
						?: path.length
				else 1
			} else 1
		-1 -> if (path.endsWith(':')) path.length else 0
		else ->
			if (path[start - 1] == ':') start + 1 else 0
	}
}
