/*
 * Subclasses supply create. Kotlin's lazy runs it at most once and is synchronized by default, so
 * concurrent first calls share one instance.
 */
package com.oblera.pulse.android.unicorn.di

/** A provider that creates its instance on the first get() and gives that one from then on. */
abstract class SingletonService<T> : SingletonProvider<T> {
    private val instance: T by lazy { create() }

    protected abstract fun create(): T

    override fun get(): T = instance
}
