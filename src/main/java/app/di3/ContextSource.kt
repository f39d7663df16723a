package app.di3

/**
 * A source of the app's context; AppModule binds ApplicationContextSource to it.
 */
interface ContextSource
