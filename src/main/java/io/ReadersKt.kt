/*
 * Copies and reads text from readers: copyTo moves characters through one buffer until read
 * returns -1 and returns the count, closing nothing, and readText builds on it; forEachLine and
 * readLines read a buffered line sequence and close the reader afterwards.
 */
package io

import java.io.Reader
import java.io.StringWriter
import java.io.Writer
import java.net.URL

public fun Reader.copyTo(out: Writer, bufferSize: Int = DEFAULT_BUFFER_SIZE): Long {
	var charsCopied: Long = 0
	val buffer = CharArray(bufferSize)
	var chars = read(buffer)
	while (chars >= 0) {
		out.write(buffer, 0, chars)
		charsCopied += chars
		chars = read(buffer)
	}
	return charsCopied
}

public fun Reader.forEachLine(action: (line: String) -> Unit): Unit = this.buffered().use { it.lineSequence().forEach(action) }

public fun URL.readBytes(): ByteArray = openStream().use { it.readBytes() }

public fun Reader.readLines(): List<String> {
	val result = ArrayList<String>()
	forEachLine { result.add(it) }
	return result
}

public fun Reader.readText(): String {
	val buffer = StringWriter()
	copyTo(buffer)
	return buffer.toString()
}
