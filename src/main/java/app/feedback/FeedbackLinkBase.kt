package app.feedback

/**
 * This class maintains the feedback url.
 */
abstract class FeedbackLinkBase(val feedbackLink: String) {

}
