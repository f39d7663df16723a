/*
 * Builds the screen in code as a FrameLayout holding one centred, wrap-content ProgressBar. It
 * keeps that bar in progressBar, so TemplateRenderer can show it, hide it and take a context from
 * it. Call createView before any render call, and call release when the view is torn down.
 */
package com.torlatra.app.arch.template.ui

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import com.torlatra.app.ViewIds

/**
 * The template screen's view: a progress bar in a frame, built in code.
 */
class TemplateView(private val context: Context) {

    var progressBar: ProgressBar? = null

    fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        val root = FrameLayout(context)
        val bar = ProgressBar(context).apply { id = ViewIds.progress_bar }
        root.addView(bar, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        progressBar = bar
        return root
    }

    fun release() {
        progressBar = null
    }
}
