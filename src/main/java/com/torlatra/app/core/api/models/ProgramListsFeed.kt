package com.torlatra.app.core.api.models

import androidx.annotation.Keep

/**
 * totalCount is nullable, so lorvaVik.size is the only count always available.
 */
@Keep
data class ProgramListsFeed(
    val lorvaVik: List<ProgramList>,
    val totalCount: Int?
)
