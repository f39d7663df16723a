/*
 * Declares the two calls the startup chain needs from the user settings repository: wait for the
 * settings to load, and drop the cached ones.
 */
package app.settings2

import io.reactivex.Observable

/** The user settings repository as the startup chain uses it: load the settings once, and forget them on an account change. */
interface SettingsRepositoryContract {
    /** Emits true once the settings are loaded (from memory, disk or the network). */
    fun observeLoggedIn(): Observable<Boolean>

    /**
     * Drops the cached settings so that the next load fetches them again.
     */
    fun clearCache()
}
