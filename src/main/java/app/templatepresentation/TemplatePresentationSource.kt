/*
 * Waits for the startup completion stream to complete, ignoring its items, before subscribing to
 * the template request. If that stream errors, the template request is skipped and the error
 * reaches the subscriber.
 */
package app.templatepresentation

import app.startup.StartupCoordinator
import app.template.api.TemplateLazyBusRepository
import app.template4.TemplatePresentationModel
import io.reactivex.Single

class TemplatePresentationSource(
    private val startupService: StartupCoordinator,
    private val templateService: TemplateLazyBusRepository
) : TemplateSource {

    override fun buildTemplatePresentation(): Single<TemplatePresentationModel> {
        return startupService.observeStartupCompletion()
            .ignoreElements()
            .andThen(templateService.getTemplate("asdf"))
            .map {
                // The loaded template is never mapped; this step always fails.
                throw NullPointerException()
            }
    }

}
