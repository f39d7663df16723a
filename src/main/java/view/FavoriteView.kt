/*
 * Callbacks for a favourite toggle: the new state with optional animation, a confirmation toast,
 * loading, a login prompt and an error.
 */
package view

/**
 * What FavoritePresenter reports back to the favourite toggle (ToggleFavoriteButton implements it).
 */
interface FavoriteView {
    fun updateFavoriteState(isFavorite: Boolean, shouldAnimate: Boolean)

    fun showFavoriteToast(isFavorite: Boolean)

    fun setIsLoading(isLoading: Boolean)

    fun showLoginDialog()

    fun showError()
}
