/*
 * The in and out variance lets a converter of a broader response type, or a narrower result type,
 * be used where another converter is expected.
 */
package com.oblera.pulse.android.unicorn.network.model.converter

/** Turns a network response into the inspector's domain model. */
abstract class ResponseConverter<in Response, out Result> {
    abstract fun convert(response: Response): Result
}
