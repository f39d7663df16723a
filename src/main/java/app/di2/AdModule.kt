package app.di2

import dagger.Module

/** The ad bindings of one activity. */
@Module
class AdModule
