/*
 * Joins a relative path onto this file; a rooted relative path is returned as is, and a separator
 * is added only when needed.
 */
package io

import java.io.File

public val File.extension: String
	get() = name.substringAfterLast('.', "")

public fun File.resolve(relative: File): File {
	if (relative.isRooted()) return relative
	val baseName = toString()
	return if (baseName.isEmpty() || baseName.endsWith(File.separatorChar)) File(baseName + relative)
	else File(baseName + File.separatorChar + relative)
}

public fun File.resolve(relative: String): File = resolve(File(relative))
