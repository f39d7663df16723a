/*
 * Wires the network layer's three modules: converters, Retrofit setup and services. Each comes
 * from a SingletonService whose create builds the module. ServiceDiModule is put together from the
 * Retrofit validation service and the validation converter, so asking for services also reaches
 * the other two modules.
 */
package com.oblera.pulse.android.unicorn.network.di

import com.oblera.pulse.android.unicorn.di.SingletonProvider
import com.oblera.pulse.android.unicorn.di.SingletonService

class NetworkDiModule {

    fun getConverters(): ConverterDiModule = converterDiModule.get()
    fun getServices(): ServiceDiModule = serviceDiModule.get()

    private val converterDiModule: SingletonProvider<ConverterDiModule>
            = object : SingletonService<ConverterDiModule>() {
        override fun create(): ConverterDiModule = ConverterDiModule()
    }

    private val retrofitDiModule: SingletonProvider<RetrofitDiModule>
            = object : SingletonService<RetrofitDiModule>() {
        override fun create(): RetrofitDiModule = RetrofitDiModule()
    }

    private val serviceDiModule: SingletonProvider<ServiceDiModule>
            = object : SingletonService<ServiceDiModule>() {
        // Both dependencies come through the other providers' get, so reading getServices also
        // draws on the Retrofit and converter modules.
        override fun create(): ServiceDiModule = ServiceDiModule(
            retrofitDiModule.get()
                .pulseEventValidationRetrofitService,
            converterDiModule.get()
                .pulseValidationResponseConverter
        )
    }
}
