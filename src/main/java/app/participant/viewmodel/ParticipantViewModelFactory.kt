/*
 * Holds the participant page's dependencies and passes them to a new ParticipantPageViewModel
 * whenever the ViewModelProvider asks for one.
 */
package app.participant.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.participant.ParticipantPageViewModel
import app.ui.nav.FilterAnalyticsContract
import app.participant.contract.ParticipantPresenter
import app.channels.SettingsRepository
import com.torlatra.app.core.repository.ProgramListingRepository

/**
 * Creates the participant page's ParticipantPageViewModel from the participant module's bindings.
 */
class ParticipantViewModelFactory(
    private val repository: ParticipantPresenter,
    private val programListingRepository: ProgramListingRepository,
    private val analytics: FilterAnalyticsContract,
    private val settingsRepository: SettingsRepository
) : ViewModelProvider.Factory {

    /**
     * modelClass is not checked, so every request returns a ParticipantPageViewModel cast to T.
     * The presenter, held under the name repository, goes in as the first argument.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        ParticipantPageViewModel(
            repository,
            programListingRepository,
            analytics,
            settingsRepository
        ) as T
}
