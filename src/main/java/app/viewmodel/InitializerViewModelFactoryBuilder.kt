package app.viewmodel

import viewmodelsupport.ClassNames
import viewmodelsupport.ViewModelHelpers
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider.Factory as ViewModelFactory
import kotlin.reflect.KClass

/**
 * Builder for [InitializerViewModelFactory]. More [initializer]s may be added via [addInitializer] method.
 *
 * When builder is filled with [ViewModelInitializer]s call [build] method to create
 * [InitializerViewModelFactory].
 *
 * @see InitializerViewModelFactory
 */
class InitializerViewModelFactoryBuilder internal constructor() {
    /**
     * Keyed by ViewModel class, so each class has at most one initializer. The map keeps insertion
     * order, so build passes initializers in the order they were added.
     */
    private val initializers = mutableMapOf<KClass<*>, ViewModelInitializer<*>>()

    /**
     * Adds a given [initializer] capable of creating a ViewModel of type [clazz], using a default
     * factory to produce the ViewModel.
     */
    fun <T : ViewModel> addInitializer(clazz: KClass<T>, initializer: (CreationExtras) -> T) {
        // A second initializer for the same class throws IllegalArgumentException instead of
        // silently replacing the first.
        require(!initializers.containsKey(clazz)) {
            "A `initializer` with the same `clazz` has already been added: ${ClassNames.nameOf(clazz)}."
        }
        initializers[clazz] = ViewModelInitializer(clazz, initializer)
    }

    /**
     * Builds a [ViewModelFactory] instance with the list of [ViewModelInitializer]
     * that were added to this [InitializerViewModelFactoryBuilder]
     */
    fun build(): ViewModelFactory {
        return ViewModelHelpers.factory(initializers.values)
    }
}
