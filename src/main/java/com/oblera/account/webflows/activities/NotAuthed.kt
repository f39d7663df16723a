/*
 * The Left side of a login result: fixed reasons as singletons, and LoginFailed carrying the error
 * that ended the flow.
 */
package com.oblera.account.webflows.activities

/** Why a login flow ended without a user. */
sealed class NotAuthed {
    object NoLoggedInUser : NotAuthed()
    object CancelledByUser : NotAuthed()
    object AuthInProgress : NotAuthed()
    data class LoginFailed(val error: Throwable) : NotAuthed()
}
