package app.contracts

import app.programdetails.ProgramDetailsState

import io.reactivex.Observable

/** Observable state holder for program details state. */
interface StateStore {
    /**
     * Returns the current snapshot without subscribing.
     */
    fun getState(): ProgramDetailsState
    /**
     * Emits state changes for subscribers to render.
     */
    fun observeState(): Observable<ProgramDetailsState>
    /**
     * Applies the transform to the current state and returns the resulting state.
     */
    fun updateState(update: ProgramDetailsState.() -> ProgramDetailsState): ProgramDetailsState
}
