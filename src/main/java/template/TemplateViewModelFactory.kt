/*
 * Lets ViewModelProvider build TemplateViewModel with its repository supplied from outside.
 */
package template

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.template.data.TemplateRepository

class TemplateViewModelFactory(
    private val repository: TemplateRepository
) : ViewModelProvider.Factory {

    /**
     * modelClass is not inspected; every request yields a TemplateViewModel cast to T.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        TemplateViewModel(repository) as T
}
