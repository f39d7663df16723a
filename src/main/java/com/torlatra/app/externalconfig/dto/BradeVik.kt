package com.torlatra.app.externalconfig.dto

import androidx.annotation.Keep

@Keep
data class BradeVik(val url: String)
