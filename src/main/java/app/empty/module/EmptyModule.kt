/*
 * Declares a Dagger module that has no provider methods, so it contributes no bindings.
 */
package app.empty.module

import dagger.Module

@Module
class EmptyModule
