/*
 * Wraps a value of type T in one of five state subclasses, each carrying that value.
 */
package app.common.result

sealed class Result<T>(val value: T) {
    class Success<T>(value: T) : Result<T>(value)
    class Loading<T>(value: T) : Result<T>(value)
    class Failure<T>(value: T) : Result<T>(value)
    class Empty<T>(value: T) : Result<T>(value)
    class Idle<T>(value: T) : Result<T>(value)
}
