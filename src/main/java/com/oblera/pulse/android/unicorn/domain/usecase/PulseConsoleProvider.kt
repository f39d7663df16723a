package com.oblera.pulse.android.unicorn.domain.usecase

import com.oblera.pulse.android.unicorn.domain.model.PulseConsoleValidationUrl

/**
 * The mediator between the console and the data layer.
 */
interface PulseConsoleProvider {

    /**
     * Requests for a pulse console URL for the supplied event.
     *
     * @param eventJson - The pulse event in JSON.
     *
     * @return A Pulse console URL (see [PulseConsoleValidationUrl.url] for details) for accepted event and a [PulseConsoleValidationUrl.errorCode] in case the event fails validation request.
     */
    suspend fun requestValidationUrl(eventJson: String) : PulseConsoleValidationUrl
}
