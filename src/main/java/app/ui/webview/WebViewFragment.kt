/*
 * Hosts an Android WebView in a fragment that reacts to being shown and hidden, and loads the url
 * from its arguments each time it becomes visible. The view binding exists only between
 * onCreateView and onDestroyView, and every helper reaches it through requireBinding. A
 * WebViewClient drives the refresh spinner and the activity title, and sends some links to a
 * details screen. A WebChromeClient turns new-window requests into calls to UrlOpener. While the
 * fragment is shown, a handler registered with the BaseActivity steps back through WebView
 * history.
 */
package app.ui.webview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebSettings.LOAD_DEFAULT
import android.webkit.WebView
import android.webkit.WebViewClient
import app.di.FragmentComponent
import app.ui.binding.WebViewBinding
import app.ui.fragment.VisibilityFragment
import app.ui.pager.ContainerVisibility
import com.torlatra.app.App
import com.torlatra.app.IntentFactory
import com.torlatra.app.common.integration.BaseActivity
import urlopen.UrlOpener

class WebViewFragment : VisibilityFragment() {
    private var binding: WebViewBinding? = null
    /**
     * This throws when called before onCreateView or after onDestroyView, because binding is null
     * outside that window.
     */
    private fun requireBinding() = binding!!

    private var mOnWebViewOverScrollListener: OnWebViewOverScrollListener? = null

    private var url: String? = null
    private var adSection: String? = null

    override fun injectComponent(component: FragmentComponent) {
    }

    interface OnWebViewOverScrollListener {
        fun onTopOverScroll()
        fun onBottomOverScroll()
    }

    companion object {
        /**
         * Static method to create a [WebViewFragment] instance
         */
        fun newInstance(url: String): WebViewFragment {
            val arguments = Bundle().apply {
                putString("com.torlatra.app.EXTRA_URL", url)
            }

            return WebViewFragment().also {
                it.arguments = arguments
            }
        }
    }

    fun loadUrl(url: String) {
        requireBinding().webView.loadUrl(url)
    }

    override fun onHidden() {
        (activity as BaseActivity).removeListener(backPressHandler)
    }

    override fun onShown() {
        (activity as BaseActivity).addListener(backPressHandler)
        updateTitle()
        // The argument url is loaded on every show, so a page the user navigated to is replaced by
        // the original url.
        url?.also { url -> loadUrl(url) }
    }

    fun updateTitle() {
        activity?.title = requireBinding().webView.title ?: ""
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // The cast to a nullable type lets a missing parent pass as null. A parent of another
            // type throws, and the exception is rethrown with a clearer message.
            mOnWebViewOverScrollListener = parentFragment as OnWebViewOverScrollListener?
        } catch (e: ClassCastException) {
            throw ClassCastException("Parent fragment must implement OnWebViewOverScrollListener")
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        url = arguments?.getString("com.torlatra.app.EXTRA_URL")
        adSection = arguments?.getString("com.torlatra.app.EXTRA_ADSECTION")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = WebViewBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    override fun onDestroyView() {
        // The WebView is torn down before binding is cleared, because requireBinding throws once
        // binding is null.
        requireBinding().webView.apply {
            destroy()
            webChromeClient = null
        }

        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireBinding().webView.settings.apply {
            @SuppressLint("SetJavaScriptEnabled")
            javaScriptEnabled = true

            cacheMode = LOAD_DEFAULT

            // The app version and Android release are appended to the default agent; for example,
            // version 3.1 on release 12 ends it with "TV 3.1 WebView android 12".
            userAgentString = "$userAgentString TV ${App.configValue.appVersionName} WebView android ${Build.VERSION.RELEASE}"
        }

        requireBinding().webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                requireBinding().refreshLayout.isRefreshing = false

                // Only a visible fragment updates the activity title, so a page finishing in a
                // hidden one does not overwrite the title.
                if (userVisibleHint) updateTitle()
            }

            override fun onPageStarted(view: WebView, url: String, favIcon: Bitmap?) {
                requireBinding().refreshLayout.isRefreshing = true
            }

            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // A url containing either segment opens a details intent in a new activity, and
                // returning true stops this WebView from loading it. Any other url gets the
                // default handling.
                return if (url.contains("/s/") || url.contains("/p/")) {
                    // consume the link + open in new activity
                    startActivity(IntentFactory.getDetailsUrlIntent(url))
                    true
                } else super.shouldOverrideUrlLoading(view, url)
            }
        }

        requireBinding().webView.settings.apply {
            // Without multiple-window support, onCreateWindow below is not called and new-window
            // links load in this same WebView.
            setSupportMultipleWindows(true)
        }

        requireBinding().webView.webChromeClient = object : WebChromeClient() {
            override fun onCreateWindow(view: WebView, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message?): Boolean {
                if (resultMsg == null) return false

                // A fresh WebView for each new-window request, only a carrier to capture the
                // target url: the platform refuses one that has already been navigated.
                val myWebView = WebView(requireContext())
                // Links meant for a new window are handed to the url opener instead
                myWebView.webViewClient = object : WebViewClient() {
                    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                        val c = view.context
                        UrlOpener.openUri(c, Uri.parse(url))
                        return true
                    }
                }
                // Sending the transport back makes the popup load in myWebView, whose client hands
                // the url to UrlOpener. Returning true reports that a window was created.
                val transport = resultMsg.obj as WebView.WebViewTransport
                transport.webView = myWebView
                resultMsg.sendToTarget()
                return true
            }
        }

        requireBinding().webView.setOnWebViewOverScrollListener(mOnWebViewOverScrollListener)
        // Swipe distance in px needed to trigger a refresh
        requireBinding().refreshLayout.setDistanceToTriggerSync(400)
        // A swipe reloads the page, and onPageStarted and onPageFinished then switch the spinner
        // on and off.
        requireBinding().refreshLayout.setOnRefreshListener {
            reloadWebView()
        }
    }

    private fun reloadWebView() {
        requireBinding().webView.reload()
    }

    private val backPressHandler = object : ContainerVisibility {
        override val isEnabled: Boolean
            get() {
                // While there is WebView history, this getter navigates back and returns true;
                // otherwise the ContainerVisibility default decides.
                if (requireBinding().webView.canGoBack()) {
                    requireBinding().webView.goBack()
                    return true
                }
                return super.isEnabled
            }
    }
}
