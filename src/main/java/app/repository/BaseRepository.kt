package app.repository

import app.startup.StartupCoordinator

/**
 * Base of the repositories that need the app's startup chain; it keeps the coordinator for them.
 */
abstract class BaseRepository(
    protected val startupService: StartupCoordinator
)
