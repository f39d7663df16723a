/*
 * Binds one favourite toggle to either a program or a play program, never both, because each
 * setter clears the other; whichever is bound decides the id and which interactor overloads are
 * called. The current state is shown with false as its second flag, a toggle result with true plus
 * a toast. Change events are followed from onViewAttached until onViewDetached, and detaching also
 * drops a toggle still in flight.
 */
package presenters

import com.torlatra.app.api.v2.models.PlayProgram
import com.torlatra.app.api.v2.models.Program
import interactor.ToggleFavoriteInteractor
import io.reactivex.disposables.CompositeDisposable
import view.FavoriteView

/**
 * Drives one favourite toggle: shows the bound program's state, toggles it on click (asking a
 * logged-out user to log in first) and follows changes made elsewhere while the view is attached.
 */
class FavoritePresenter(
    private val view: FavoriteView,
    private val interactor: ToggleFavoriteInteractor
) {
    private val disposables = CompositeDisposable()
    private var program: Program? = null
    private var playProgram: PlayProgram? = null

    fun setProgram(program: Program?) {
        this.program = program
        playProgram = null
        showState()
    }

    fun setPlayProgram(playProgram: PlayProgram?) {
        this.playProgram = playProgram
        program = null
        showState()
    }

    fun onViewAttached() {
        showState()
        disposables.add(interactor.favoriteEvents().subscribe({ event ->
            val favorite = event.favorite
            // An event counts only without an error and when its kind matches what is bound: a
            // play favourite for a play program, a plain favourite otherwise.
            if (!event.hasError() && favorite != null && favorite.isPlayFavorite == (playProgram != null)) {
                val id = if (favorite.isPlayFavorite) favorite.playProgramId else favorite.programId
                // Example: with play program 5 bound, an added play favourite for 5 marks the view
                // as favourite, while one for 6 is ignored.
                if (id == (playProgram?.id ?: program?.id)) view.updateFavoriteState(event.isAdded, false)
            }
        }, { }))
    }

    fun onViewDetached() {
        disposables.clear()
    }

    fun toggleFavorite() {
        if (!interactor.isLoggedIn()) {
            view.showLoginDialog()
            return
        }
        // The play program comes first; with nothing bound the click does nothing, not even the
        // loading state.
        val request = playProgram?.let { interactor.toggleFavorite(it) }
            ?: program?.let { interactor.toggleFavorite(it) }
            ?: return
        view.setIsLoading(true)
        disposables.add(request.subscribe({ isFavorite ->
            view.setIsLoading(false)
            view.updateFavoriteState(isFavorite, true)
            view.showFavoriteToast(isFavorite)
        }, {
            view.setIsLoading(false)
            view.showError()
        }))
    }

    private fun showState() {
        // With nothing bound the view is left unchanged.
        val isFavorite = playProgram?.let { interactor.isFavorite(it) } ?: program?.let { interactor.isFavorite(it) } ?: return
        view.updateFavoriteState(isFavorite, false)
    }
}
