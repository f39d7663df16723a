package app.favorites

import dagger.Module

/** Part of AppComponent's graph; it binds nothing of its own yet. */
@Module
object FavoritesModule
