package app.ui.webview

/**
 * Over-scrolling of a page past its top or bottom, heard by the fragment that holds the pages.
 */
interface OverScrollController {

    /** Implemented by the parent of a [WebViewFragment], which passes it on to its web view. */
    interface OverScrollListener : WebViewFragment.OnWebViewOverScrollListener
}
