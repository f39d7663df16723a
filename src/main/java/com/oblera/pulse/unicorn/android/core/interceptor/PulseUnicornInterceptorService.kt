/*
 * Turns an intercepted request body into events, checks each event with the validation provider
 * and saves the list. onEventsIntercepted starts a coroutine that parses the request's JSON array
 * through the converter, together with the response's HTTP code. It then validates the events one
 * at a time, rewrites each status and passes the whole list to storage. Parsing and validation
 * failures do not throw: they give an empty list or a null validation.
 */
package com.oblera.pulse.unicorn.android.core.interceptor

import com.oblera.pulse.android.unicorn.domain.model.EventStatus
import com.oblera.pulse.android.unicorn.domain.model.PulseEvent
import com.oblera.pulse.android.unicorn.domain.model.PulseEventValidation
import com.oblera.pulse.android.unicorn.domain.usecase.PulseEventValidationProvider
import com.oblera.pulse.android.unicorn.domain.usecase.PulseUnicornInterceptorProvider
import com.oblera.pulse.android.unicorn.domain.usecase.PulseUnicornStorageProvider
import com.oblera.pulse.android.unicorn.network.extensions.getBodyAsString
import com.oblera.pulse.android.unicorn.network.model.converter.ResponseConverter
import com.oblera.pulse.android.unicorn.network.model.response.PulseEventResponse

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import okhttp3.Request
import okhttp3.Response

import org.json.JSONArray

class PulseUnicornInterceptorService(
    private val pulseEventResponseConverter: ResponseConverter<PulseEventResponse, List<PulseEvent>>,
    private val pulseUnicornStorageService: PulseUnicornStorageProvider,
    private val pulseUnicornValidatorService: PulseEventValidationProvider
) : PulseUnicornInterceptorProvider {

    /**
     * The null check looks at the body of the request the response carries, but the parsed text
     * comes from the passed-in request, which may be a decompressed copy. A missing body gives an
     * empty list.
     */
    private fun convertEvents(request: Request, response: Response): List<PulseEvent> = try {
        response.request.body?.run {
            // The body must be a top-level JSON array. An object or malformed text throws and ends
            // in the empty list below.
            val jsonArray = JSONArray(request.getBodyAsString())
            pulseEventResponseConverter.convert(
                PulseEventResponse(
                    httpStatus = response.code,
                    result = jsonArray
                )
            )
        }.orEmpty()
    } catch (e: Exception) {
        emptyList()
    }

    /**
     * A failed validation call gives null, which the status step below treats as plain SENT, or
     * keeps as FAILED for an event whose send failed.
     */
    private suspend fun fetchValidatorResult(event: PulseEvent): PulseEventValidation? = try {
        pulseUnicornValidatorService.validate(
            eventJson = event.json.toString()
        )
    } catch (e: Exception) {
        null
    }

    /**
     * With a result, SENT becomes VALID or INVALID and FAILED becomes FAILED_VALID or
     * FAILED_INVALID, depending on whether errors is empty; other statuses stay. With no result,
     * FAILED stays and any other status is forced to SENT.
     */
    private fun updateEventStatusWithValidatorResult(event: PulseEvent) {
        // The outcome depends on eventValidation, which onEventsIntercepted sets just before
        // calling this.
        event.eventValidation?.apply {
            with(event) {
                when (eventStatus) {
                    EventStatus.SENT -> {
                        eventStatus = when {
                            errors.isNotEmpty() -> EventStatus.INVALID
                            else -> EventStatus.VALID
                        }
                    }
                    EventStatus.FAILED -> {
                        eventStatus = when {
                            errors.isNotEmpty() -> EventStatus.FAILED_INVALID
                            else -> EventStatus.FAILED_VALID
                        }
                    }
                    else -> Unit
                }
            }
        } ?: run {
            if (event.eventStatus != EventStatus.FAILED) event.eventStatus = EventStatus.SENT
            return
        }
    }

    override fun onEventsIntercepted(request: Request, response: Response) {
        // GlobalScope lets the interceptor return at once. The work is tied to no lifecycle, and
        // nothing here cancels it.
        GlobalScope.launch {
            val events = convertEvents(
                request = request,
                response = response
            )

            // Each validation call is awaited before the next one starts, so two events mean two
            // sequential calls.
            events.forEach { event ->
                event.eventValidation = fetchValidatorResult(event = event)
                updateEventStatusWithValidatorResult(event = event)
            }

            // Called once per intercept, even when parsing gave an empty list.
            pulseUnicornStorageService.addEvents(events = events)
        }
    }
}
