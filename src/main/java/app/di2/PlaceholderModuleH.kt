/*
 * An empty Dagger module; a component that includes it gains no bindings from it.
 */
package app.di2

import dagger.Module

@Module
class PlaceholderModuleH
