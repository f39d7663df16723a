package app.di.modules

import dagger.Module

/** The module of FragmentComponent; callers pass a new instance per fragment. */
@Module
class FragmentModule
