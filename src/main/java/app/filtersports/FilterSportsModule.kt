package app.filtersports

import dagger.Module

/** The module of FilterSportsSubcomponent; its factory method takes an instance. */
@Module
class FilterSportsModule
