/*
 * Shows a blog inside a WebView with JavaScript and DOM storage turned on, sends the page's
 * tracking events through the injected tracker's hybrid mode, and turns taps on many site paths
 * into in-app deep links or external intents. onCreate injects the dependencies, onCreateView
 * builds the WebView once and keeps it in cachedView, and onViewCreated loads the first URL only
 * while nothing is cached, so going away and coming back keeps the page and its history. Each
 * title change from the chrome client refreshes the toolbar's up arrow and the share menu, which
 * is attached only while the current URL contains "tipsar/". Below API 25, GET requests are
 * fetched through OkHttp with custom TLS socket factories instead of the WebView's own network
 * stack.
 */
package app.hybrid

import android.annotation.TargetApi
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.HttpAuthHandler
import android.webkit.MimeTypeMap
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.MenuProvider
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.google.gson.JsonParser
import com.oblera.pulse.tracker.hybrid.PulseHybridEventListener
import com.oblera.pulse.tracker.hybrid.PulseHybridWebController
import com.sourcepoint.cmplibrary.util.userConsents
import com.sourcepoint.cmplibrary.util.extensions.preloadConsent
import com.torlatra.app.App
import com.torlatra.app.Constants
import com.torlatra.app.LayoutResources
import com.torlatra.app.MenuResources
import com.torlatra.app.StringIds
import com.torlatra.app.ViewIds
import com.torlatra.app.core.api.models.UniversalLinkFormat
import com.torlatra.app.ui.activities.SimpleFragmentActivity
import app.analytics2.AnalyticsTracker
import app.deps.AppDependencies
import app.playprovider.PlayProviderRepository
import app.share.ShareIntentLauncher
import app.extensions.toUri
import routing.DeepLinkResolver
import urlopen.UrlOpener
import app.ui.activities.VideoWebChromeClient
import tls.TlsSocketFactories
import javax.inject.Inject
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class HybridWebFragment : Fragment() {
    @Inject
    lateinit var pulse: AnalyticsTracker

    @Inject
    lateinit var playProvidersSettingsRequest: PlayProviderRepository

    @Inject
    lateinit var appConfiguration: AppDependencies

    /**
     * Assigned only in onCreateView on first inflation, so the back callback, the menu provider
     * and the WebView clients all depend on that having run.
     */
    lateinit var webView: WebView

    // Cache fragment view so that it survives between navigation back and forth
    private var cachedView: View? = null

    /**
     * Built lazily on the first intercepted GET below API 25, so requireContext() needs the
     * fragment to be attached at that moment.
     */
    private val httpClient by lazy { createHttpClient() }
    /**
     * One provider instance is kept so that removeMenuProvider receives the same object that
     * addMenuProvider registered.
     */
    private val menuProvider by lazy { HybridMenuProvider(this) }

    /**
     * Below N_MR1 the pair from TlsSocketFactories is passed to OkHttp's two-argument
     * sslSocketFactory, first as the socket factory and second as the trust manager; on newer
     * levels the builder keeps its defaults.
     */
    private fun createHttpClient(): OkHttpClient {
        val httpClientBuilder = OkHttpClient.Builder()
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
            val factories = TlsSocketFactories.create(requireContext().applicationContext)
            httpClientBuilder.sslSocketFactory(factories.first, factories.second)
        }
        return httpClientBuilder.build()
    }

    private fun registerMenuProvider() {
        // Tied to viewLifecycleOwner at RESUMED, so the menu shows only while the view is resumed
        // and is removed on its own when the view is destroyed.
        requireActivity().addMenuProvider(menuProvider, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    private fun unregisterMenuProvider() {
        requireActivity().removeMenuProvider(menuProvider)
    }

    /**
     * Returns early unless the host is a SimpleFragmentActivity with a toolbar. Removing before
     * adding keeps one registration when several titles arrive on tipsar pages; for example a URL
     * containing "tipsar/abc" registers the share menu and a later sport page removes it.
     */
    private fun updateMenu() {
        val activity = activity as? SimpleFragmentActivity ?: return
        if (activity.getToolbar() == null) return
        if (webView.url.toString().contains("tipsar/")) {
            unregisterMenuProvider()
            registerMenuProvider()
        } else {
            unregisterMenuProvider()
        }
    }

    /**
     * The up arrow follows the WebView history, so it shows only when there is a page to go back
     * to.
     */
    private fun updateBackNavigation() {
        val supportActionBar = (activity as? SimpleFragmentActivity)?.supportActionBar
        supportActionBar?.setDisplayHomeAsUpEnabled(webView.canGoBack())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must happen here, before onCreateView reads pulse and appConfiguration.
        App.getInstance(activity).component
            .blogComponent(BlogModule())
            .inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A cached view brings back the same WebView with its loaded page and history, so none of
        // the setup below runs twice.
        return if (cachedView != null) {
            cachedView
        } else {
            val view = inflater.inflate(LayoutResources.fragmentHybridWeb, container, false)
            webView = ViewCompat.requireViewById(view, ViewIds.webView)

            // Lets content from other domains inside the page set cookies in this WebView.
            with(CookieManager.getInstance()) { setAcceptThirdPartyCookies(webView, true) }

            webView.settings.apply {
                javaScriptEnabled = true
                domStorageEnabled = true
            }

            // A received title is used as the sign that a page changed; the getView() check stops
            // toolbar updates once the view is destroyed, since the cached WebView can still
            // report titles.
            webView.webChromeClient = object : VideoWebChromeClient(webView) {
                override fun onReceivedTitle(view: WebView?, title: String?) {
                    super.onReceivedTitle(view, title)
                    if (getView() == null) return
                    updateBackNavigation()
                    updateMenu()
                }
            }

            @Suppress("InlinedApi")
            val hybridWebController = object : PulseHybridWebController() {
                // Turns an OkHttp response into the WebView's response type. Without a
                // Content-Type header the MIME type is guessed from the URL's extension, so a
                // ".css" URL gives "text/css" and an unknown extension gives
                // "application/octet-stream". Headers with repeated names keep only their last
                // value in the map, and the body stream is handed to the WebView to read.
                private fun Response.toResponse(): WebResourceResponse {
                    var contentType = header("Content-Type")
                    if (contentType == null) {
                        val extension = MimeTypeMap.getFileExtensionFromUrl(request.url.toString())
                        contentType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) ?: "application/octet-stream"
                    }

                    val contentEncoding = header("Content-Encoding")
                    val responseCode = code
                    val responseReason = message
                    val responseHeaders = headers.mapNotNull { Pair(it.first, it.second) }.toMap()
                    val responseData = body?.byteStream()
                    return WebResourceResponse(contentType, contentEncoding, responseCode, responseReason, responseHeaders, responseData)
                }

                // Consents are preloaded on every page start, but only while attached, because
                // requireContext() throws otherwise.
                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    if (isAdded) {
                        val consents = userConsents(requireContext())
                        view?.preloadConsent(consents)
                    }
                }

                // Fixed credentials are sent only when the challenge host matches the configured
                // blog host ignoring case; every other challenge gets the default handling.
                override fun onReceivedHttpAuthRequest(view: WebView?, handler: HttpAuthHandler?, host: String?, realm: String?) {
                    val blogHost = Uri.parse(appConfiguration.blogConfiguration.url).host
                    if (handler != null && host != null && blogHost != null && host.equals(blogHost, ignoreCase = true)) {
                        handler.proceed("beta", "PASSWORD_PLACEHOLDER")
                    } else {
                        super.onReceivedHttpAuthRequest(view, handler, host, realm)
                    }
                }

                // This URL-string overload only logs and delegates.
                override fun shouldInterceptRequest(view: WebView, url: String): WebResourceResponse? {
                    Log.d("####BLOG", "[url: String] URL: $url")
                    return super.shouldInterceptRequest(view, url)
                }

                override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
                    Log.d("####BLOG", "[request: WebResourceRequest] URL: ${request.url}")

                    // From Android 7.1 (N_MR1) on, delegate to the WebView implementation; older versions
                    // load GET requests through OkHttp.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1 && request.method.equals("GET", ignoreCase = true)) {
                        // The WebView's request headers are copied onto the OkHttp request and the
                        // call runs synchronously on the thread the WebView calls this from. Any
                        // exception returns null, which lets the WebView load the resource itself.
                        try {
                            val url = request.url.toString()
                            val progressChromeClient = Request.Builder().url(url).apply {
                                for ((headerName, headerValue) in request.requestHeaders) {
                                    addHeader(headerName, headerValue)
                                }
                            }.build()
                            return httpClient.newCall(progressChromeClient).execute().toResponse()
                        } catch (e: Exception) {
                            e.printStackTrace()
                            return null
                        }
                    }
                    return super.shouldInterceptRequest(view, request)
                }

                @TargetApi(Build.VERSION_CODES.N)
                override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                    // Returning true stops the WebView from loading the URL; all branches return
                    // true except an unknown provider or a missing request. Here query holds the
                    // URL path and path its segments. Order matters: "/play/provider" must come
                    // before "/play", which would also match it.
                    Log.d("####BLOG", "URL: ${request?.url}")
                    val host = request?.url?.authority ?: ""
                    val path = request?.url?.pathSegments ?: listOf()
                    val query = request?.url?.path ?: ""
                    // Only the first value of a repeated query key ends up in the map.
                    var queryParams = request?.url?.let {
                        it.queryParameterNames.mapNotNull { key -> it.getQueryParameter(key)?.let { value -> key to value } }.toMap()
                    } ?: mapOf()
                    when {
                        query.startsWith("/video") -> {
                            // The last path segment becomes the id, so "/video/123" opens the
                            // in-app video/123 link.
                            val deeplinkUri = Uri.parse("tvnu://inapp").buildUpon().appendPath("video").appendPath(path.last()).build()
                            UrlOpener.openUrl(requireContext(), deeplinkUri.toString())
                        }
                        query.startsWith("/medverkande") -> {
                            val deeplinkUri = Uri.parse("tvnu://inapp").buildUpon().appendPath("participant").appendPath(path.last()).build()
                            UrlOpener.openUrl(requireContext(), deeplinkUri.toString())
                        }
                        query.startsWith("/sport") -> {
                            // Sport paths add slugs: "/sport/fotboll/liga/allsvenskan" gives
                            // sportSlug=fotboll and tournamentSlug=allsvenskan, "/sport/event/x"
                            // gives occasionSlug=x, and "/sport/tennis" gives sportSlug=tennis;
                            // any other shape keeps only the URL's own query parameters.
                            if (path.size == 4 && path[0] == "sport" && path[2] == "liga") {
                                queryParams = queryParams.toMutableMap().apply {
                                    put("sportSlug", path[1])
                                    put("tournamentSlug", path[3])
                                }
                            } else if (path.size == 3 && path[0] == "sport" && path[1] == "event") {
                                queryParams = queryParams.toMutableMap().apply {
                                    put("occasionSlug", path[2])
                                }
                            } else if (path.size == 2 && path[0] == "sport") {
                                queryParams = queryParams.toMutableMap().apply {
                                    put("sportSlug", path[1])
                                }
                            }
                            // The path and parameters go into a SportListing link, which
                            // DeepLinkResolver turns into an intent started from the context.
                            val uri = UniversalLinkFormat(UniversalLinkFormat.UniversalLinkType.SportListing.value, null, null, null, null, query, queryParams).toUri()
                            val intent = DeepLinkResolver.resolve(uri)
                            requireContext().startActivity(intent)
                        }
                        query.startsWith("/min-sida") -> {
                            val deeplinkUri = Uri.parse("tvnu://inapp").buildUpon().appendPath("mypage").appendPath("profile").appendPath("channels").build()
                            UrlOpener.openUrl(requireContext(), deeplinkUri.toString())
                        }
                        query.startsWith("/play/provider") -> {
                            val providerSlug = path.last()
                            // The provider is looked up by slug among cached providers only; an
                            // unknown slug returns false so the WebView loads the page itself.
                            val provider = playProvidersSettingsRequest.getCachedProviders().firstOrNull { it.slug == providerSlug }
                            provider?.let {
                                val id = it.id
                                val deeplinkUri =
                                    Uri.parse("tvnu://inapp").buildUpon().appendPath("lormeVik").appendPath(id.toString()).build()
                                UrlOpener.openUrl(requireContext(), deeplinkUri.toString())
                                return true
                            }
                            return false
                        }
                        query.startsWith("/play") -> {
                            val deeplinkUri = Uri.parse("tvnu://inapp").buildUpon().appendPath("play").appendPath("Start").build()
                            UrlOpener.openUrl(requireContext(), deeplinkUri.toString())
                        }
                        query.startsWith("/program") -> {
                            val slug = path.last()
                            // A slug longer than two characters starting with "p_" opens
                            // playProgram with the prefix dropped, so "p_abc" gives
                            // playProgram/abc; "p_" alone or any other slug opens program with the
                            // slug unchanged.
                            val deeplinkUri = when {
                                slug.length > 2 -> {
                                    if (slug.take(2) == "p_") {
                                        Uri.parse("tvnu://inapp").buildUpon().appendPath("playProgram").appendPath(slug.drop(2)).build()
                                    } else {
                                        Uri.parse("tvnu://inapp").buildUpon().appendPath("program").appendPath(slug).build()
                                    }
                                }
                                else -> {
                                    Uri.parse("tvnu://inapp").buildUpon().appendPath("program").appendPath(slug).build()
                                }
                            }
                            UrlOpener.openUrl(requireContext(), deeplinkUri.toString())
                        }
                        query.startsWith("/s/") -> {
                            val deeplinkUri = Uri.parse("tvnu://inapp").buildUpon().appendPath("s").appendPath(path.last()).build()
                            UrlOpener.openUrl(requireContext(), deeplinkUri.toString())
                        }
                        query.startsWith("/tipsar") -> {
                            // Only parameters missing from the URL are appended, so a link already
                            // carrying app=web keeps that value while the other four are added;
                            // the result is loaded in this same WebView.
                            return request?.url?.let { url ->
                                val editedUrl = url.buildUpon().also {
                                    if (url.getQueryParameter("app") == null) it.appendQueryParameter("app", "hybrid")
                                    if (url.getQueryParameter("adsEnabled") == null) it.appendQueryParameter("adsEnabled", "true")
                                    if (url.getQueryParameter("preserveParams") == null) it.appendQueryParameter("preserveParams", "true")
                                    if (url.getQueryParameter("_sp_pass_consent") == null) it.appendQueryParameter("_sp_pass_consent", "true")
                                    if (url.getQueryParameter("_sp_targeting_params") == null) it.appendQueryParameter("_sp_targeting_params", "mobile-webview:true")
                                }.build().toString()
                                webView.loadUrl(editedUrl)
                                return true
                            } ?: return false
                        }
                        // Any other path on a host containing this domain reloads the blog start
                        // page from buildPageUrl rather than the tapped URL.
                        host.contains("tv.nu") -> {
                            val currentPageUrl= buildPageUrl()
                            webView.loadUrl(currentPageUrl)
                        }
                        else -> {
                            // Other links go to whichever app handles them; when none does, the
                            // failure is only logged and true is still returned, so the WebView
                            // stays on its page.
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse((request?.url).toString()))
                            try {
                                startActivity(intent)
                            } catch (e: ActivityNotFoundException) {
                                Log.d("####BLOG", "No activity for URL: ${request?.url}")
                            }
                        }
                    }
                    return true
                }
            }

            // The controller becomes the WebView's client through the tracker's hybrid mode.
            // Events arrive from the page as JSON strings, are parsed with Gson and tracked; null
            // or empty strings are ignored.
            pulse.pulseTracker.setupHybridMode(webView, hybridWebController, true, object : PulseHybridEventListener {
                override fun onPulseHybridEventIntercepted(json: String) {
                    if (!json.isNullOrEmpty()) {
                        val jsonObject = JsonParser.parseString(json).asJsonObject
                        pulse.pulseTracker.track(jsonObject)
                    }
                }
            })
            return view
        }
    }

    override fun onDestroy() {
        // Cleared only here, so the cached view survives onDestroyView while the fragment sits on
        // the back stack.
        cachedView = null
        super.onDestroy()
    }

    override fun onDestroyView() {
        // The up arrow is reset so the next screen does not keep the WebView's back state.
        disableHomeUp()
        super.onDestroyView()
    }

    private fun disableHomeUp() {
        (activity as? SimpleFragmentActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.findViewById<TextView>(ViewIds.toolbarTitle)?.text = getString(StringIds.hybridWebTitle)
        updateBackNavigation()
        updateMenu()

        // Back first walks the WebView history; with none left the callback disables itself and
        // dispatches again so the next handler or the activity acts. Because it is bound to
        // viewLifecycleOwner, each new view adds a fresh, enabled callback.
        val callback = object : OnBackPressedCallback(
            true // default to enabled
        ) {
            override fun handleOnBackPressed() {
                if (webView.canGoBack()) {
                    webView.goBack()
                } else {
                    this.isEnabled = false
                    activity?.onBackPressedDispatcher?.onBackPressed()
                }
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)

        // Loading happens only on first creation, so a reused view keeps its current page. If the
        // WebView already shows the deep-link URL it is reloaded; otherwise the deep-link URL or,
        // without a slug, the start page is loaded.
        if (cachedView == null) {
            cachedView = view
            if (webView.url == blogDeepLinkUrl().toString()) {
                webView.reload()
            } else {
                blogDeepLinkUrl()?.toString()?.let {
                    webView.loadUrl(it)
                } ?: webView.loadUrl(buildPageUrl())
            }
        }
    }

    private fun blogDeepLinkUrl(): String? {
        // The slug is read from the fragment arguments first and from the activity intent's
        // fragment-args bundle second; with neither, null is returned.
        val blogSlug = arguments?.getString("DEEP_LINK_BLOG_SLUG")
            ?: activity?.intent?.getBundleExtra(Constants.IntentKey.EXTRA_FRAGMENT_ARGS)
                ?.getString("DEEP_LINK_BLOG_SLUG") ?: return null

        // The slug is appended as a path segment to the configured blog URL, followed by the same
        // five query parameters that buildPageUrl and the tipsar branch add.
        return Uri.parse(appConfiguration.blogConfiguration.url)
            .buildUpon()
            .appendPath(blogSlug)
            .appendQueryParameter("app", "hybrid")
            .appendQueryParameter("adsEnabled", "true")
            .appendQueryParameter("preserveParams", "true")
            .appendQueryParameter("_sp_pass_consent", "true")
            .appendQueryParameter("_sp_targeting_params", "mobile-webview:true")
            .build().toString()
    }

    /**
     * The configured URL is decoded before parsing, then gets the five hybrid query parameters and
     * no slug.
     */
    private fun buildPageUrl() = Uri.parse(Uri.decode(appConfiguration.blogConfiguration.url))
        .buildUpon()
        .appendQueryParameter("app", "hybrid")
        .appendQueryParameter("adsEnabled", "true")
        .appendQueryParameter("preserveParams", "true")
        .appendQueryParameter("_sp_pass_consent", "true")
        .appendQueryParameter("_sp_targeting_params", "mobile-webview:true")
        .build().toString()

    /**
     * Keeps the fragment so it can reach its webView, resources and activity when the menu is
     * used.
     */
    class HybridMenuProvider constructor(private val fragment: HybridWebFragment) : MenuProvider {
        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            menuInflater.inflate(MenuResources.hybridWebMenu, menu)
        }

        override fun onPrepareMenu(menu: Menu) {
            super.onPrepareMenu(menu)
            // Expects hybridWebMenu to contain the share item; its icon is wrapped and tinted
            // white with the activity theme each time the menu is prepared.
            val item = menu.findItem(ViewIds.actionShare)
            item.icon?.let { icon ->
                val wrapped = DrawableCompat.wrap(icon)
                DrawableCompat.setTint(
                    wrapped,
                    ResourcesCompat.getColor(fragment.resources, android.R.color.white, fragment.requireActivity().theme)
                )
                item.icon = wrapped
            }
        }

        override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
            if (menuItem.itemId == ViewIds.actionShare) {
                // The script reads the page's meta description; evaluateJavascript hands the
                // result back as a JSON literal, so a string arrives wrapped in quotes.
                fragment.webView.evaluateJavascript("document.querySelector('meta[name=\"description\"]').getAttribute('content');") {
                    shareCurrentPage(fragment, it)
                }
                return true
            }
            return false
        }

        private fun shareCurrentPage(fragment: HybridWebFragment, description: String) {
            val title = fragment.webView.title
            // Strips the surrounding JSON quotes from the description.
            val desc = description.trim('\"')
            val originalUri = Uri.parse(fragment.webView.url)
            // The shared URL keeps scheme, authority, path and the remaining query parameters,
            // dropping app, adsEnabled, preserveParams and _sp_targeting_params; for example
            // "?app=hybrid&x=1&_sp_pass_consent=true" becomes "?x=1&_sp_pass_consent=true".
            val newUri = Uri.Builder().run {
                scheme(originalUri.scheme)
                authority(originalUri.authority)
                path(originalUri.path)
                val queryParams = originalUri.queryParameterNames
                val params = queryParams.filterNot { it in listOf("app", "adsEnabled", "preserveParams", "_sp_targeting_params") }
                params.forEach {
                    appendQueryParameter(it, originalUri.getQueryParameter(it))
                }
                build()
            }.toString()

            // The body puts title, description and cleaned URL on three lines; a null title
            // becomes an empty string for both title arguments.
            ShareIntentLauncher().shareText(
                originalTitle = title ?: "",
                sharedTitle = title ?: "",
                sharedBody = "$title\n$desc\n$newUri",
                activity = fragment.requireActivity()
            )
        }
    }

    companion object
}
