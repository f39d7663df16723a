package com.torlatra.app.tableau.injection

import javax.inject.Scope

/** One start feed: its view and the renderer that draws into it are the same within it. */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class StartFeedScope
