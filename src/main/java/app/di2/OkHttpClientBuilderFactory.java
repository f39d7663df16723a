/*
 * Assembles an OkHttpClient.Builder by giving HttpClientModule.provideOkHttpClientBuilder the
 * Application, the AppDependencies and the UnauthorizedInterceptor. It sits first in a chain of
 * OkHttp and Retrofit types. OkHttpClientFactory2 takes a Provider of this Builder type, and the
 * Retrofit factories take the OkHttpClient that follows from it. get() resolves its three inputs
 * on each call.
 */
package app.di2;

import app.deps.AppDependencies;

import android.app.Application;

import com.torlatra.app.account.UnauthorizedInterceptor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.torlatra.app.components.ApplicationScope")
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class OkHttpClientBuilderFactory implements Factory<OkHttpClient.Builder> {
  private final HttpClientModule module;

  private final Provider<Application> applicationProvider;

  // Holds an AppDependencies provider; its value becomes the module's second argument.
  private final Provider<AppDependencies> interceptorProvider;

  // Yields an UnauthorizedInterceptor, the type that LazyAccountFactory produces.
  private final Provider<UnauthorizedInterceptor> accountProvider;

  public OkHttpClientBuilderFactory(HttpClientModule module,
      Provider<Application> applicationProvider,
      Provider<AppDependencies> interceptorProvider,
      Provider<UnauthorizedInterceptor> accountProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.interceptorProvider = interceptorProvider;
    this.accountProvider = accountProvider;
  }

  @Override
  public OkHttpClient.Builder get() {
    // Providers are read in argument order, so the Application is resolved before AppDependencies
    // and the interceptor.
    return provideOkHttpClientBuilder(module, applicationProvider.get(), interceptorProvider.get(), accountProvider.get());
  }

  public static OkHttpClientBuilderFactory create(HttpClientModule module,
      Provider<Application> applicationProvider, Provider<AppDependencies> interceptorProvider,
      Provider<UnauthorizedInterceptor> accountProvider) {
    return new OkHttpClientBuilderFactory(module, applicationProvider, interceptorProvider, accountProvider);
  }

  public static OkHttpClient.Builder provideOkHttpClientBuilder(HttpClientModule instance,
      Application application, AppDependencies interceptor, UnauthorizedInterceptor account) {
    // A null builder throws.
    return Preconditions.checkNotNullFromProvides(instance.provideOkHttpClientBuilder(application, interceptor, account));
  }
}
