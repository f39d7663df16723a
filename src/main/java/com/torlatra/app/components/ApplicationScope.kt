package com.torlatra.app.components

import javax.inject.Scope

/**
 * One instance for the whole app: the scope of AppComponent, which its generated factories name
 * (@ScopeMetadata), so that every screen shares the same account manager and config cache.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ApplicationScope
