/*
 * Builds the Retrofit for the lazy bus base URL, with RxJava2 call adapters and a Gson that knows
 * two polymorphic hierarchies. Each type adapter factory maps a "type" string in the JSON to a
 * concrete class. Both factories are fields, created when the module is constructed, so they are
 * ready before provideLazyBusRetrofit runs even though they are declared below it.
 */
package app.di2

import com.google.gson.GsonBuilder
import com.google.gson.typeadapters.RuntimeTypeAdapterFactory
import com.torlatra.app.App
import com.torlatra.app.core.api.models.CarouselBroadcast
import com.torlatra.app.core.api.models.CarouselItem
import com.torlatra.app.core.api.models.CarouselLink
import com.torlatra.app.core.api.models.CarouselPlayProgram
import com.torlatra.app.core.api.models.CarouselProgramList
import com.torlatra.app.core.api.models.CarouselVideo
import com.torlatra.app.core.api.models.ChannelModule
import com.torlatra.app.core.api.models.EditorialModule
import com.torlatra.app.core.api.models.PlayProviderModule
import com.torlatra.app.core.api.models.Module as FeedModule
import com.torlatra.app.core.api.models.SponsoredProgramListModule
import com.torlatra.app.core.api.models.SportModule
import com.torlatra.app.core.api.models.SportListingModule
import dagger.Module
import dagger.Provides
import javax.inject.Named
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Retrofit on the lazy bus (lazyBusUrl), which the feature modules create their APIs from. A start-feed
 * module and a carousel item are read as the subclass that their "type" names.
 */
@Module
class LazyBusModule {

    /**
     * The base URL is read from App.configValue each time this runs; Retrofit rejects a base URL
     * that doesn't end in a slash.
     */
    @Provides
    @Named("LazyBus")
    fun provideLazyBusRetrofit(client: OkHttpClient): Retrofit =
        Retrofit.Builder()
            .client(client)
            .baseUrl(App.configValue.api.lazyBusUrl)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().registerTypeAdapterFactory(modules).registerTypeAdapterFactory(carouselItems).create()))
            .build()

    /**
     * The true flag keeps the "type" field in the JSON handed to the subtype. A label not
     * registered here makes Gson throw a JsonParseException for that payload, and a label
     * registered twice throws when the factory is built.
     */
    private val modules = RuntimeTypeAdapterFactory.of(FeedModule::class.java, "type", true)
        .registerSubtype(ChannelModule::class.java, "Channel")
        .registerSubtype(PlayProviderModule::class.java, "LormeVik")
        .registerSubtype(EditorialModule::class.java, "Editorial")
        .registerSubtype(SportModule::class.java, "Sport")
        .registerSubtype(SportListingModule::class.java, "Sport listing")
        .registerSubtype(SponsoredProgramListModule::class.java, "Sponsored program list")

    /**
     * The labels here are lower camel case, unlike the module labels above; a carousel item with
     * type "video" is read as CarouselVideo.
     */
    private val carouselItems = RuntimeTypeAdapterFactory.of(CarouselItem::class.java, "type", true)
        .registerSubtype(CarouselBroadcast::class.java, "broadcast")
        .registerSubtype(CarouselPlayProgram::class.java, "playProgram")
        .registerSubtype(CarouselProgramList::class.java, "programList")
        .registerSubtype(CarouselLink::class.java, "link")
        .registerSubtype(CarouselVideo::class.java, "video")
}
