/*
 * Waits for the first startup completion signal and only then asks the repository for the person.
 */
package app.participant.presenter

import app.participant.ParticipantRepository
import app.participant.contract.ParticipantPresenter
import app.startup.StartupCoordinator
import com.torlatra.app.core.api.models.Person
import io.reactivex.Single

/**
 * Loads a participant page's person once the app's startup chain has run, asking for the
 * person's programs on the given channels.
 */
class ParticipantPresenterImpl(
    private val startupService: StartupCoordinator,
    private val repository: ParticipantRepository
) : ParticipantPresenter {

    /**
     * firstOrError takes the first completion signal. If the startup stream ends without one, the
     * Single fails with NoSuchElementException. The languages argument is passed on as channels.
     */
    override fun getParticipant(participantSlug: String, languages: String): Single<Person> =
        startupService.observeStartupCompletion()
            .firstOrError()
            .flatMap { repository.getPerson(slug = participantSlug, channels = languages) }
}
