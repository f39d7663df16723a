package app.viewmodel

import viewmodelsupport.ViewModelHelpers
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider.Factory as ViewModelFactory

/**
 * Factory that creates ViewModels with the matching [ViewModelInitializer].
 *
 * @param initializers sets of class to lambda that can be invoked to create ViewModel.
 */
class InitializerViewModelFactory
internal constructor(
    private vararg val initializers: ViewModelInitializer<*>,
) : ViewModelFactory {
    // Passes modelClass as a KClass, the same type each ViewModelInitializer keeps as clazz,
    // together with every initializer.
    override fun <VM : ViewModel> create(modelClass: Class<VM>, extras: CreationExtras): VM {
        return ViewModelHelpers.create(modelClass.kotlin, extras, *initializers)
    }
}
