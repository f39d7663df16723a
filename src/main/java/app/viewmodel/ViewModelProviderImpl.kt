package app.viewmodel

import viewmodelsupport.ViewModelHelpers
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider.Factory as ViewModelFactory
import androidx.lifecycle.ViewModelProvider.OnRequeryFactory
import androidx.lifecycle.ViewModelStore
import kotlin.reflect.KClass

/**
 * Looks up ViewModels in a [ViewModelStore] and creates missing ones with a [ViewModelFactory].
 */
class ViewModelProviderImpl(
    private val store: ViewModelStore,
    private val factory: ViewModelFactory,
    private val extras: CreationExtras,
) {
    /**
     * Returns the ViewModel stored under [key] if it is an instance of [modelClass], otherwise
     * creates one with the factory, stores it under [key] and returns it.
     *
     * @param modelClass The class of the ViewModel to create an instance of it if it is not
     *                   present.
     * @param <T>        The type parameter for the ViewModel.
     * @return A ViewModel that is an instance of the given type <T>.
     */
    fun <T : ViewModel> getViewModel(
        modelClass: KClass<T>,
        key: String = ViewModelHelpers.defaultKey(modelClass),
    ): T {
        // The cast is unchecked, and the key may hold a ViewModel of another class. The isInstance
        // test below is the real type check.
        @Suppress("UNCHECKED_CAST")
        var viewModel: T? = store.get(key) as T?

        return if (modelClass.isInstance(viewModel) != true) {
            // Works on a copy, so adding the key never changes the extras shared by every call on
            // this provider.
            val mutableExtras = MutableCreationExtras(extras)
            mutableExtras[ViewModelHelpers.ViewModelKey] = key
            viewModel = ViewModelCreator.createViewModel(factory, modelClass, mutableExtras)
            // Replaces whatever was stored under key, including an instance of the wrong class.
            store.put(key, viewModel)
            viewModel
        } else {
            // Only on a reuse is an OnRequeryFactory told that an existing ViewModel was returned.
            factory.let { if (it is OnRequeryFactory) it.onRequery(viewModel!!) }
            viewModel!!
        }
    }
}
