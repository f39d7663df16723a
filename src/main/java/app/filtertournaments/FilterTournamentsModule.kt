package app.filtertournaments

import dagger.Module

/** The module of FilterTournamentsSubcomponent; its factory method takes an instance. */
@Module
class FilterTournamentsModule
