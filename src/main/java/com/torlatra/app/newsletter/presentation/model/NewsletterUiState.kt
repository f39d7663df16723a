/*
 * Screen states are loading, success or error, with success and error each split by getting or
 * setting consents; only a successful get carries data and actions.
 */
package com.torlatra.app.newsletter.presentation.model

sealed class NewsletterUiState {
  class LOADING : NewsletterUiState()
  open class SUCCESS : NewsletterUiState() {
    class SET_CONSENTS : SUCCESS()
    class GET_CONSENTS(val data: NewsletterUiModel, val actions: NewsletterUiActions) : SUCCESS()
  }

  open class ERROR(val message: String) : NewsletterUiState() {
    class SET_CONSENTS(message: String) : ERROR(message)
    class GET_CONSENTS(message: String) : ERROR(message)
  }
}
