/*
 * The single method gives the instance; whether it is shared depends on the implementer.
 */
package com.oblera.pulse.android.unicorn.di

/** Gives an instance of T. */
interface SingletonProvider<T> {
    fun get(): T
}
