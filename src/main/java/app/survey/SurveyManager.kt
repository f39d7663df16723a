package app.survey

/**
 * Contract for showing surveys by event ID and fanning each sent event out to registered
 * listeners.
 */
interface SurveyManager {
    
    /**
     * Updates the user traits, sends the given event and notifies the event listeners.
     *
     * @param eventId The event ID to send
     */
    fun showSurvey(eventId: String)

    /**
     * Sets the ID of a survey to preview.
     *
     * @param surveyId The survey ID to preview
     */
    fun setPreviewId(surveyId: String)

    /**
     * Performs initial setup of the survey manager.
     */
    fun setup()

    /**
     * Adds an event listener that will be notified when events are sent.
     * A listener that was already added is not added again.
     *
     * @param listener The event listener to add
     */
    fun addEventListener(listener: EventListener)

    /**
     * Removes an event listener.
     *
     * @param listener The event listener to remove
     */
    fun removeEventListener(listener: EventListener)
}
