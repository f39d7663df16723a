/*
 * Shows a video page inside a WebView. onCreate injects the dependencies, onStart asks the view
 * model to load, and the collector started in onViewCreated opens the video's page once a state
 * holds a video with no loading or error. The WebView client hands the stored consent to each page
 * as it starts and clicks the player's display button when it finishes. Below Android 7.1 (N_MR1)
 * it sends GET requests through an OkHttp client built with a TLS socket factory. The webView
 * field is set in onCreateView, so loadVideoPage only works after the view exists.
 */
package app.video.integration

import app.ui.activities.VideoWebChromeClient
import domain.Navigator
import domain.UrlResolver
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.MimeTypeMap
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.annotation.RequiresApi
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.config.EndpointConfig
import com.sourcepoint.cmplibrary.util.SpUtils
import com.sourcepoint.cmplibrary.util.extensions.preloadConsent
import com.torlatra.app.App
import com.torlatra.app.LayoutIds
import com.torlatra.app.ViewIds
import com.torlatra.app.video.data.model.Video
import injection.FragmentModule
import javax.inject.Inject
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import video.detail.VideoViewModel
import tls.TlsSocketFactories

class VideoFragment : Fragment() {

    @Inject lateinit var apiConfiguration: EndpointConfig
    @Inject lateinit var analytics: UrlResolver
    @Inject lateinit var navigator: Navigator
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Lazy because the factory and navigator are injected in onCreate; reading this before then
     * would throw on the unset lateinit fields.
     */
    private val viewModel by lazy { createViewModel(this) }
    /**
     * Built on the first intercepted GET, which happens only below N_MR1, and needs the fragment
     * to be attached to a context.
     */
    val httpClient by lazy { createHttpClient(this) }
    private lateinit var webView: WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before anything reads viewModel or httpClient, since both are built from
        // injected fields.
        App.appComponent(requireContext()).videoComponent(FragmentModule(this)).inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(LayoutIds.fragment_video, container, false)
        val localWebView = root.findViewById<WebView>(ViewIds.web_view)

        CookieManager.getInstance().setAcceptThirdPartyCookies(localWebView, true)
        localWebView.settings.apply {
            // JavaScript runs both the player page and the click script in onPageFinished.
            javaScriptEnabled = true
            domStorageEnabled = true
        }

        localWebView.webChromeClient = VideoWebChromeClient(localWebView)
        localWebView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // Consent is read again at every page start, so each new page gets the current
                // choices.
                val userData = SpUtils.userConsents(requireContext())
                view?.preloadConsent(userData)
            }

            override fun onPageFinished(webView: WebView?, url: String?) {
                super.onPageFinished(webView, url)
                // Clicks the player's display button; whitespace is stripped before loading
                val js = """
                                javascript:(
                                    function(){
                                        document.getElementsByClassName('jw-icon jw-icon-display jw-button-color jw-reset')[0].click();
                                    }
                                )()
                                """.filterNot { it.isWhitespace() }
                localWebView.loadUrl(js)
            }

            @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
            override fun shouldInterceptRequest(
                view: WebView,
                request: WebResourceRequest
            ): WebResourceResponse? {
                Log.d("####BLOG", "[request: WebResourceRequest] URL: ${request.url}")
                // On older Android versions GET requests go through the app's own OkHttp client
                return if (SDK_INT < Build.VERSION_CODES.N_MR1 &&
                    request.method.equals("GET", ignoreCase = true)
                ) {
                    // Any failure in building or running the call returns null, which lets the
                    // WebView fetch the resource itself.
                    try {
                        val okhttpRequest = Request.Builder().apply {
                            url(request.url.toString())
                            for ((key, value) in request.requestHeaders) {
                                addHeader(key, value)
                            }
                        }
                        // execute() blocks, but WebView calls shouldInterceptRequest off the UI
                        // thread.
                        val okhttpResponse = httpClient.newCall(okhttpRequest.build()).execute()
                        buildInterceptedResponse(okhttpResponse)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                } else {
                    super.shouldInterceptRequest(view, request)
                }
            }

            @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
            private fun buildInterceptedResponse(
                okhttpResponse: Response
            ): WebResourceResponse? {
                // Without a Content-Type header the type comes from the URL's extension, so
                // ".../clip.mp4" gives "video/mp4".
                val mimeType = okhttpResponse.header("Content-Type")
                    ?: guessMimeType(okhttpResponse.request.url.toString())
                val encoding = okhttpResponse.header("Content-Encoding")
                val statusCode = okhttpResponse.code
                val reasonPhrase = okhttpResponse.message
                // Kotlin's toMap keeps only the last value of a repeated header name, so of two
                // Set-Cookie lines only the second reaches the WebView.
                val responseHeaders = okhttpResponse.headers.toMap()
                // The WebView reads the body from this stream; a missing body gives null data.
                val data = okhttpResponse.body?.byteStream()
                return WebResourceResponse(
                    mimeType,
                    encoding,
                    statusCode,
                    reasonPhrase,
                    responseHeaders,
                    data
                )
            }

            private fun guessMimeType(url: String): String {
                val fileExtension = MimeTypeMap.getFileExtensionFromUrl(url)
                val mimeMapInstance = MimeTypeMap.getSingleton()
                return mimeMapInstance.getMimeTypeFromExtension(fileExtension)
                    ?: "application/octet-stream"
            }
        }

        // The fragment's own background shows through until the page paints.
        localWebView.setBackgroundColor(Color.TRANSPARENT)
        webView = localWebView

        return root
    }

    override fun onStart() {
        super.onStart()
        // Runs at every start, so coming back to the fragment loads the data again.
        viewModel.load()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Collects only while the view is started; each qualifying state calls loadVideoPage,
        // which loads the page again.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.stateFlow.collect { state ->
                state.video?.takeUnless { state.isLoading || state.error != null }
                    ?.let { loadVideoPage(it) }
            }
        }
    }

    private fun loadVideoPage(video: Video) {
        val videoId = video.id

        // With a videoUrl ending in "/videos/:videoId" and id 42, this gives
        // "/videos/42?adSection=detail&adsEnabled=true&_sp_pass_consent=true&_sp_targeting_params=mobile-webview%3Atrue";
        // the Uri builder encodes the colon.
        val urlVideo = Uri.parse(apiConfiguration.videoUrl.replace(":videoId", videoId.toString()))
            .buildUpon()
            .appendQueryParameter("adSection", "detail")
            .appendQueryParameter("adsEnabled", "true")
            .appendQueryParameter("_sp_pass_consent","true")
            .appendQueryParameter("_sp_targeting_params","mobile-webview:true")
            .build()
            .toString()

        webView.loadUrl(urlVideo)
    }

    companion object {

        private fun createViewModel(fragment: VideoFragment): VideoViewModel {
            // Scoped to the fragment, so the same VideoViewModel is returned while the fragment
            // lives, and the navigator is set on it again each time.
            val viewModelProvider = ViewModelProvider(fragment, fragment.viewModelFactory)
            return viewModelProvider.get(VideoViewModel::class.java).also {
                it.navigator = fragment.navigator
            }
        }

        private fun createHttpClient(fragment: VideoFragment): OkHttpClient {
            return OkHttpClient.Builder().apply {
                // Uses the same API limit as shouldInterceptRequest, so the custom TLS setup
                // applies only where this client is actually used.
                if(SDK_INT < Build.VERSION_CODES.N_MR1) {
                    val context = fragment.requireContext().applicationContext
                    val (socketFactory, trustManager) = TlsSocketFactories.create(context)
                    sslSocketFactory(socketFactory, trustManager)
                }
            }.build()
        }
    }

}
