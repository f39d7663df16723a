package app.viewmodel

import androidx.lifecycle.ViewModel
import kotlin.reflect.KClass

/**
 * ViewModel initializer info.
 *
 * Used by [InitializerViewModelFactory] to store [initializer] and [clazz] pairs.
 *
 * Prefer using [InitializerViewModelFactoryBuilder].
 *
 * @param [T] specific ViewModel type
 *
 * @see InitializerViewModelFactory
 */
internal class ViewModelInitializer<T : ViewModel>(
    val clazz: KClass<T>,
    val initializer: (CreationExtras) -> T,
)
