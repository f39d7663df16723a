/*
 * Declares a RuntimeException subclass with no message for callers to throw.
 */
package com.torlatra.app.repository.privacy

class EmptyUserIdException : RuntimeException()
