package app.contracts

import app.programdetails.ProgramDetailsDataState

import io.reactivex.Observable

/** Observable state holder for program details state. */
interface StateStore {
    /**
     * The current snapshot, read without subscribing.
     */
    val state: ProgramDetailsDataState
    /**
     * Emits state changes for subscribers to render.
     */
    fun observeState(): Observable<ProgramDetailsDataState>
    /**
     * Applies the transform to the current state and returns the resulting state.
     */
    fun updateState(update: ProgramDetailsDataState.() -> ProgramDetailsDataState): ProgramDetailsDataState
}
