package app.survey

/**
 * Receives each event ID after SurveyManager has sent it.
 */
interface EventListener {
    
    /**
     * Called after a survey event has been sent.
     *
     * @param eventId The event ID that was sent
     */
    fun onEvent(eventId: String)
}
