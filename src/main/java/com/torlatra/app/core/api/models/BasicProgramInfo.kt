/*
 * Identifies a program by two nullable ids and a required type string.
 */
package com.torlatra.app.core.api.models

import annotations.ComposableAnnotation
import androidx.annotation.Keep

@Keep
data class BasicProgramInfo (
    val programId: Int?, @property:ComposableAnnotation
    val playProgramId: Int?,
    val programType: String
    
)
