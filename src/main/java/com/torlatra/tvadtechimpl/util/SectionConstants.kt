/*
 * Holds twelve section name strings as static, process-wide state that set fills in a single call,
 * and @JvmStatic exposes each property and set as static members to Java callers. Every property
 * is lateinit, so set must run before any of them is read, or the read throws
 * UninitializedPropertyAccessException.
 */
package com.torlatra.tvadtechimpl.util

import annotations.ComposableAnnotation

@ComposableAnnotation
class SectionConstants {
    companion object {
        @JvmStatic
        lateinit var detailsPanorama: String

        @JvmStatic
        lateinit var detailsTop: String

        @JvmStatic
        lateinit var detailsBottom: String

        @JvmStatic
        lateinit var channelListing: String

        @JvmStatic
        lateinit var currentListing: String

        @JvmStatic
        lateinit var broadcastMovie: String

        @JvmStatic
        lateinit var broadcastSeries: String

        @JvmStatic
        lateinit var broadcastDocumentary: String

        @JvmStatic
        lateinit var broadcastChildren: String

        @JvmStatic
        lateinit var broadcastSport: String

        @JvmStatic
        lateinit var playStart: String

        @JvmStatic
        lateinit var unknown: String

        /**
         * Assigns all twelve values together, so after one call every property is initialised.
         * Calling it again overwrites each value, and nothing here checks or defaults the strings.
         */
        @JvmStatic
        fun set(
            detailsPanorama: String,
            detailsTop: String,
            detailsBottom: String,
            channelListing: String,
            currentListing: String,
            broadcastMovie: String,
            broadcastSeries: String,
            broadcastDocumentary: String,
            broadcastChildren: String,
            broadcastSport: String,
            playStart: String,
            unknown: String
        ) {
            // Inside the companion, this is the companion object, so each assignment sets the
            // static property rather than the parameter with the same name.
            this.detailsPanorama = detailsPanorama
            this.detailsTop = detailsTop
            this.detailsBottom = detailsBottom
            this.channelListing = channelListing
            this.currentListing = currentListing
            this.broadcastMovie = broadcastMovie
            this.broadcastSeries = broadcastSeries
            this.broadcastDocumentary = broadcastDocumentary
            this.broadcastChildren = broadcastChildren
            this.broadcastSport = broadcastSport
            this.playStart = playStart
            this.unknown = unknown
        }
    }
}
