/*
 * Bundles ProgramCard entries for a Keyword with offset, limit, totalResults, a sortIdentifier and
 * ProgramListSort options.
 */
package com.torlatra.app.core.api.models

import androidx.annotation.Keep

@Keep
data class KeywordProgramList(
    val sortIdentifier: String,
    val offset: Int,
    val limit: Int,
    val totalResults: Int,
    val keyword: Keyword,
    val programListSorts: List<ProgramListSort>,
    val programs: List<ProgramCard>,
)
