/*
 * Shows the page given to newInstance in a web view, inside a parent fragment that must implement
 * OnWebViewOverScrollListener. onCreate reads the URL and an optional ad section from the
 * arguments. onViewCreated sets up JavaScript, the user agent, the page and window clients, and
 * pull-to-refresh. onFragmentActive registers a back handler that steps back through the web
 * history before deferring to super.onBackPressed(), then updates the title, loads the URL and
 * tracks the page. Links whose URL contains certain path segments, and any new windows, are opened
 * outside this web view.
 */
package com.torlatra.app.ui.fragments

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
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import cg.BaseActivity
import com.torlatra.app.AppContext
import com.torlatra.app.LayoutIds
import com.torlatra.app.Navigation
import com.torlatra.app.ViewIds
import com.torlatra.app.ui.widgets.TvWebView
import eq.ExternalUrlOpener
import fg.FragmentComponent
import re.AnalyticsTracker
import vo.BackPressListener
import zo.BaseFragment2

/**
 * Fragment that displays a webpage supplied via an URL.
 */
class WebViewFragment : BaseFragment2() {


    @BindView(ViewIds.TV_WEB_VIEW)
    lateinit var tvWebView: TvWebView

    @BindView(ViewIds.TV_REFRESH)
    lateinit var tvRefresh: SwipeRefreshLayout

    lateinit var unbinder: Unbinder

    private var initialUrl: String? = null
    private var adSection: String? = null
    /**
     * Assigned in onAttach, so using it before attach throws.
     */
    private lateinit var mOnWebViewOverScrollListener: OnWebViewOverScrollListener

    private val backPressListener = object : BackPressListener {
        override fun onBackPressed(): Boolean {
            // Returning true consumes the back press, so each press steps back one history entry
            // until none remain.
            if (tvWebView.canGoBack()) {
                tvWebView.goBack()
                return true
            }
            return super.onBackPressed()
        }
    }

    interface OnWebViewOverScrollListener {
        fun onOverScrollStart()
        fun onOverScrollEnd()
    }

    companion object {

        @JvmStatic
        fun newInstance(url: String): WebViewFragment {
            val fragment = WebViewFragment()
            val args = Bundle()
            // onCreate reads the same key, so both must match. newInstance puts only the URL, so
            // adSection is set only when the bundle also carries EXTRA_ADSECTION.
            args.putString("com.torlatra.app.EXTRA_URL", url)
            fragment.arguments = args
            return fragment
        }

        private fun reloadPage(fragment: WebViewFragment) {
            // Needs a bound view, because it reaches tvWebView through the passed fragment.
            fragment.tvWebView.reload()
        }
    }

    /**
     * The listener is added when the fragment becomes active and removed when it becomes inactive
     * or its view is destroyed.
     */
    override fun onFragmentInactive() {
        (activity as BaseActivity).removeBackPressListener(backPressListener)
    }

    override fun onFragmentActive() {
        (activity as BaseActivity).addBackPressListener(backPressListener)
        updateTitle()
        // Each activation loads initialUrl again, not the page last visited.
        initialUrl?.let { tvWebView.loadUrl(it) }
        adSection?.let { AnalyticsTracker.trackPage(it) }
    }

    override fun inject(component: FragmentComponent) {
        // Injection not needed for this fragment
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // The fragment must be nested inside a parent that implements the interface, or
            // attaching fails with a ClassCastException.
            mOnWebViewOverScrollListener = parentFragment as OnWebViewOverScrollListener
        } catch (e: ClassCastException) {
            throw ClassCastException("Parent fragment must implement OnWebViewOverScrollListener")
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initialUrl = arguments?.getString("com.torlatra.app.EXTRA_URL")
        adSection = arguments?.getString("com.torlatra.app.EXTRA_ADSECTION")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val view = inflater.inflate(LayoutIds.FRAGMENT_WEB_VIEW, container, false)
        // The unbinder is kept so that onDestroyView can release the bindings. After that, the
        // bound fields must not be used until onCreateView runs again.
        unbinder = ButterKnife.bind(this, view)
        return view
    }

    override fun onDestroyView() {
        (activity as BaseActivity).removeBackPressListener(backPressListener)
        tvWebView.destroy()
        tvWebView.setWebChromeClient(null)
        unbinder.unbind()
        super.onDestroyView()
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        tvWebView.settings.run {
            javaScriptEnabled = true
            cacheMode = WebSettings.LOAD_DEFAULT
            // This appends to the default agent string, giving for example "<default> TV
            // <versionName> WebView android <release>".
            userAgentString += " TV ${AppContext.instance.config.versionName}" +
                " WebView android ${Build.VERSION.RELEASE}"
        }

        tvWebView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(webView: WebView, url: String) {
                tvRefresh.isRefreshing = false
                // The title is only pushed to the activity while the fragment is visible to the
                // user.
                if (userVisibleHint) {
                    updateTitle()
                }
            }

            override fun onPageStarted(webView: WebView, url: String, favicon: Bitmap?) {
                tvRefresh.isRefreshing = true
            }

            @Suppress("OverridingDeprecatedMember")
            override fun shouldOverrideUrlLoading(webView: WebView, url: String): Boolean {
                // A URL containing "/s/" or "/p/" anywhere, including the query, is handed to an
                // intent, and returning true stops the web view from loading it. Every other URL
                // gets the default handling.
                return if (url.contains("/s/") || url.contains("/p/")) {
                    startActivity(Navigation.Intents.buildUrlIntent(url))
                    true
                } else {
                    super.shouldOverrideUrlLoading(webView, url)
                }
            }
        }

        // onCreateWindow below is only called when multiple windows are supported.
        tvWebView.settings.setSupportMultipleWindows(true)
        tvWebView.webChromeClient = object : WebChromeClient() {

            override fun onCreateWindow(
                webView: WebView,
                isDialog: Boolean,
                isUserGesture: Boolean,
                resultMsg: Message?
            ): Boolean {
                // Hand the new window to a child web view that opens its links externally
                return if (resultMsg == null) {
                    // Returning false tells the web view that no window was created.
                    false
                } else {
                    // A fresh child web view for each new window: one that has already been
                    // navigated is refused by the platform.
                    val childWebView = WebView(requireContext())
                    // This client sends the child's first navigation to ExternalUrlOpener, so the
                    // new window's page opens outside the app.
                    childWebView.webViewClient = ExternalLinkWebViewClient()
                    // The transport hands the child back to the requesting page, and sendToTarget
                    // completes the window creation.
                    val transport = resultMsg.obj as WebView.WebViewTransport
                    transport.webView = childWebView
                    resultMsg.sendToTarget()
                    true
                }
            }
        }

        tvWebView.setOnWebViewOverScrollListener(mOnWebViewOverScrollListener)
        // The user must pull 400 pixels before a refresh starts. The spinner is then cleared by
        // onPageFinished.
        tvRefresh.setDistanceToTriggerSync(400)
        tvRefresh.setOnRefreshListener {
            reloadPage(this)
        }
    }

    fun loadUrl(url: String) {
        // Callers must wait until the view is bound.
        tvWebView.loadUrl(url)
    }

    fun updateTitle() {
        // A null page title falls back to an empty string.
        activity?.setTitle(tvWebView.getTitle() ?: "")
    }

    /**
     * Web view client that opens any link through [ExternalUrlOpener].
     */
    class ExternalLinkWebViewClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(
            view: WebView,
            url: String
        ): Boolean {
            // Returning true keeps the child web view from loading the URL itself.
            ExternalUrlOpener.openUrl(view.context, Uri.parse(url))
            return true
        }
    }
}
