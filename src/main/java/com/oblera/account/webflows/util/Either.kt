/*
 * Represents a result as a Left (failure) or a Right (success); map, onFailure and onSuccess each
 * act only on their own case and can be chained.
 */
package com.oblera.account.webflows.util

sealed class Either<out L, out R> {
    data class Left<out T>(val value: T) : Either<T, Nothing>()

    data class Right<out T>(val value: T) : Either<Nothing, T>()

    /**
     * A Left passes through unchanged, so transform never runs on a failure.
     */
    fun <T> map(transform: (R) -> T): Either<L, T> =
        when (this) {
            is Left -> this
            is Right -> Right(transform(value))
        }

    fun onFailure(fn: (L) -> Unit): Either<L, R> {
        if (this is Left) {
            fn(value)
        }
        return this
    }

    fun onSuccess(fn: (R) -> Unit): Either<L, R> {
        if (this is Right) {
            fn(value)
        }
        return this
    }
}
