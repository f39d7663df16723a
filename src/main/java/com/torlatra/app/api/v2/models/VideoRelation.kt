/*
 * Holds one video relation record. It is a data class whose videos sit in a non-null list, and
 * isEditorsChoice is an Int rather than a Boolean.
 */
package com.torlatra.app.api.v2.models

import androidx.annotation.Keep

@Keep
data class VideoRelation(
    val id: Int,
    val hash: String,
    val programId: Int,
    val videoId: Int,
    val refId: Int,
    val relationType: String,
    val isEditorsChoice: Int,
    val sourceName: String,
    val edition: String,
    val videoArray: List<Video>
)
