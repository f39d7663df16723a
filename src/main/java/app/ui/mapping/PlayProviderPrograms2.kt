package app.ui.mapping

import app.ui.model.ProgramCard2
import app.ui.model.UiPlayProvider

/**
 * lormeVik may be null while programs is still populated.
 */
data class PlayProviderPrograms2(
    val lormeVik: UiPlayProvider?,
    val programs: List<ProgramCard2>
) {
    /**
     * Prints as UiLormeVikPrograms; update by hand when fields change.
     */
    override fun toString(): String =
        "UiLormeVikPrograms(lormeVik=$lormeVik, programs=$programs)"
}
