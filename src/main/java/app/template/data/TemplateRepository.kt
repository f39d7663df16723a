package app.template.data

import app.startupgate.StartupGate
import app.startup.StartupCoordinator
import app.template.api.TemplateLazyBusRepository
import form.Form
import io.reactivex.Single

/**
 * Loads the template form from the LazyBus once startup has completed.
 */
class TemplateRepository(
    startupService: StartupCoordinator,
    private val service: TemplateLazyBusRepository
) : StartupGate(startupService) {

    fun loadForm(): Single<Form> =
        gate(service.getTemplate(TEMPLATE_URL).map { Form(it.foo, it.bar) })

    private companion object {
        const val TEMPLATE_URL = "/template"
    }
}
