/*
 * Turns each UiState of a TemplateUiModel into progress bar visibility on TemplateView: the bar is
 * visible for Loading and gone for every other state. Error also shows errMsg as a short toast.
 * When the view's progressBar is null, which is before createView or after release, every call
 * leaves the screen unchanged.
 */
package com.torlatra.app.arch.template.ui

import android.view.View
import android.widget.Toast
import template.TemplateUiModel
import template.UiState

/**
 * Shows each UiState on the template view: the progress bar while loading, the error message
 * when the load failed.
 */
class TemplateRenderer(private val view: TemplateView) {

    fun renderLoading(state: UiState.Loading<TemplateUiModel>) = showProgress(true)

    fun renderSuccess(state: UiState.Success<TemplateUiModel>) = showProgress(false)

    fun renderContent(state: UiState.Content<TemplateUiModel>) = showProgress(false)

    fun renderError(state: UiState.Error<TemplateUiModel>) {
        showProgress(false)
        view.progressBar?.let { Toast.makeText(it.context, state.data.errMsg, Toast.LENGTH_SHORT).show() }
    }

    private fun showProgress(show: Boolean) {
        view.progressBar?.visibility = if (show) View.VISIBLE else View.GONE
    }
}
