/*
 * Adapts an Android Context to ContextSource; AppModule passes the application context.
 */
package app.di3

import android.content.Context

class ApplicationContextSource(private val context: Context): ContextSource
