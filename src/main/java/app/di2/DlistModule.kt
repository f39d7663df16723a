/*
 * Wires the broadcast list stack. DlistService is built from the API interface and the startup
 * Observable<Boolean>, a DlistDataSource over that service is bound as BroadcastDataSource, and a
 * wrapper goes around the source. Nothing is scoped, so each wrapper request builds a new source
 * and a new service.
 */
package app.di2

import app.api.services.DlistService
import app.broadcasts.BroadcastDataSource
import app.broadcasts.BroadcastDataSourceWrapper
import app.broadcasts.BroadcastDataSourceWrapperImpl
import app.dlist.DlistDataSource
import com.torlatra.app.api.v2.TvApiInterface
import dagger.Module
import dagger.Provides
import io.reactivex.Observable

@Module
internal class DlistModule {

    @Provides
    fun provideDataSource(dlistService: DlistService): BroadcastDataSource {
        return DlistDataSource(dlistService)
    }

    @Provides
    fun provideDataSourceWrapper(dataSource: BroadcastDataSource): BroadcastDataSourceWrapper {
        return BroadcastDataSourceWrapperImpl(dataSource)
    }

    @Provides
    fun provideDlistService(tvApiInterface: TvApiInterface, startupObservable: Observable<Boolean>): DlistService {
        return DlistService(tvApiInterface, startupObservable)
    }
}
