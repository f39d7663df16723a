/*
 * Four internal result values, with no behaviour attached to them here.
 */
package app.ui.focus

internal enum class FocusRedirectResult {
    None,
    Cancelled,
    Redirected,
    RedirectCancelled
}
