package app.details.ui

import app.sport.model.ProgramList2
import app.loading.Loadable
import app.flow.Flow

interface DetailsScreenState {
    fun stateFlow(): Flow<Loadable<ProgramList2>>
}
