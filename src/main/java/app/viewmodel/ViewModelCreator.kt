/*
 * Creates a ViewModel from a factory, stepping down to older create overloads when one is absent.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider.Factory as ViewModelFactory
import kotlin.reflect.KClass

object ViewModelCreator {
    fun <VM : ViewModel> createViewModel(
        factory: ViewModelFactory,
        modelClass: KClass<VM>,
        extras: CreationExtras,
    ): VM =
        try {
            // An AbstractMethodError from this call moves on to the Class-based overload.
            factory.create(modelClass, extras)
        } catch (e: AbstractMethodError) {
            // The last resort drops the extras.
            try {
                // Factories that don't implement create(KClass, CreationExtras)
                factory.create(modelClass.java, extras)
            } catch (e: AbstractMethodError) {
                // Factories that only implement create(Class)
                factory.create(modelClass.java)
            }
        }
}
