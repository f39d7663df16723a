/*
 * Copies bytes through one buffer until read returns -1, closing neither stream; readBytes gathers
 * all bytes into a buffer presized to the larger of the default size and available().
 */
package io

import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.io.OutputStream

internal fun InputStream.copyTo(out: OutputStream, bufferSize: Int = DEFAULT_BUFFER_SIZE): Long {
	var bytesCopied: Long = 0
	val buffer = ByteArray(bufferSize)
	var bytes = read(buffer)
	while (bytes >= 0) {
		out.write(buffer, 0, bytes)
		bytesCopied += bytes
		bytes = read(buffer)
	}
	return bytesCopied
}

internal fun InputStream.readBytes(): ByteArray {
	val buffer = ByteArrayOutputStream(maxOf(DEFAULT_BUFFER_SIZE, this.available()))
	copyTo(buffer)
	return buffer.toByteArray()
}
