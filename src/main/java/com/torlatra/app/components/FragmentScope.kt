package com.torlatra.app.components

import javax.inject.Scope

/** One fragment's graph: a binding with this scope is made once for the fragment. */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class FragmentScope
