/*
 * Wraps the JSON "programs" array; the list is nullable, so callers must check it.
 */
package com.torlatra.app.api.v3.models

import com.google.gson.annotations.SerializedName

data class ProgramList(
    @SerializedName(value = "programs")
    val programs: List<Program>?
)
