package app.startup

import io.reactivex.Observable

/**
 * The app's startup chain (external config, deep links, ads, migrations, favorites, reminders,
 * channels, user settings), as the repositories wait for it before their first request.
 */
interface StartupCoordinator {

    /**
     * Runs the steps that have not succeeded yet and emits once whether all of them have.
     */
    fun observeStartupCompletion(): Observable<Boolean>
}
