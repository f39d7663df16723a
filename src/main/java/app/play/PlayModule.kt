package app.play

import dagger.Module

/** Part of AppComponent's graph; it binds nothing of its own yet. */
@Module
object PlayModule
