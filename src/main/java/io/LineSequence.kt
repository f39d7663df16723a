package io

import java.io.BufferedReader
import java.util.NoSuchElementException

/**
 * A sequence which returns the lines of text available from this reader.
 * The lines are returned without line termination characters.
 * These are considered to be any of "\n", "\r" or "\r\n".
 * The sequence can be iterated only once.
 */
public fun BufferedReader.lineSequence(): Sequence<String> = LineSequence(this).constrainOnce()

private class LineSequence(private val reader: BufferedReader) : Sequence<String> {
	override fun iterator(): Iterator<String> = object : Iterator<String> {
		private var nextValue: String? = null
		private var done = false

		override fun hasNext(): Boolean {
			// The reader is read only when nothing is buffered, so repeated hasNext calls consume
			// just one line.
			if (nextValue == null && !done) {
				nextValue = reader.readLine()
				// Once the reader reports the end, it is never read again.
				if (nextValue == null) done = true
			}
			return nextValue != null
		}

		override fun next(): String {
			if (!hasNext()) {
				throw NoSuchElementException()
			}
			val answer = nextValue
			// Clearing the value makes the next hasNext read a fresh line.
			nextValue = null
			return answer!!
		}
	}
}
