/*
 * Combines four partner sections, each nullable, so any of them may be absent and callers must
 * check before use.
 */
package com.torlatra.app.externalconfig.dto

import androidx.annotation.Keep

@Keep
data class SectionPartner(
        val sport: SportPartner?,
        val sportDetail: SportDetail?,
        val tablaPartner: TablaPartner?,
        val detailPartner: DetailPartner?
)
