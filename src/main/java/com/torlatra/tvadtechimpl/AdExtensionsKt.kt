/*
 * Makes the WebView inside an AppNexus AdView match the AdView's size after layout. A
 * layout-change listener checks each WebView descendant, resizes any whose size differs, and then
 * unregisters itself.
 */
@file:JvmName("AdExtensionsKt")

package com.torlatra.tvadtechimpl

import android.util.Log
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.core.view.descendants
import com.appnexus.opensdk.AdView

fun AdView.constraintAdToContainer() {
    addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
        override fun onLayoutChange(
            view: View,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int,
        ) {
            // The listener is unregistered once a WebView has been checked
            descendants.filterIsInstance<WebView>().forEach { webview: WebView ->
                Log.d("AdView", "AdView size ($width,$height)")
                Log.d("AdView", "AdView's WebView size (${webview.width},${webview.height})")

                // width and height belong to the AdView. For example, a 320x250 AdView holding a
                // 320x240 WebView gets its WebView set to 320x250.
                if (
                    webview.height != height ||
                    webview.width != width
                ) {
                    Log.d("AdView", "Resizing the WebView...")

                    // Posting applies the change after the current layout pass.
                    webview.post {
                        webview.layoutParams = FrameLayout.LayoutParams(width, height)
                    }
                }

                // With no WebView yet, this is never reached, so the listener checks again on the
                // next layout.
                removeOnLayoutChangeListener(this)
            }
        }
    })
}
