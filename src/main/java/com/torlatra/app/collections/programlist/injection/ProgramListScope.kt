package com.torlatra.app.collections.programlist.injection

import javax.inject.Scope

/** One program list screen: its view, renderer and navigator are shared within it. */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ProgramListScope
