/*
 * Has one case, which wraps the exception Client caught while reading its preferences.
 */
package com.oblera.account.webflows.persistence

/** Why the stored user session could not be read. */
sealed class StorageError {
    data class UnexpectedError(val cause: Throwable) : StorageError()
}
