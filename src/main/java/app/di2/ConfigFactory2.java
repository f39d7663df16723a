/*
 * Supplies an Analytics object from ModulesModule.provideStatsRepository, fed with a
 * ResourcesRepository, Resources, an OkHttpClient, a Device and a deferred AccountManager. get
 * resolves the first four eagerly. AccountManager is wrapped instead, so the module receives a
 * Lazy rather than an instance.
 */
package app.di2;

import content.Resources;
import device.Device;

import resources.ResourcesRepository;

import com.torlatra.app.account.AccountManager;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import tracking.Analytics;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.torlatra.app.components.ApplicationScope")
public final class ConfigFactory2 implements Factory<Analytics> {
  private final ModulesModule module;

  /**
   * The field named api holds the ResourcesRepository provider.
   */
  private final Provider<ResourcesRepository> api;

  private final Provider<Resources> resources;

  private final Provider<OkHttpClient> client;

  private final Provider<Device> device;

  private final Provider<AccountManager> account;

  public ConfigFactory2(ModulesModule module, Provider<ResourcesRepository> api,
      Provider<Resources> resources, Provider<OkHttpClient> client, Provider<Device> device,
      Provider<AccountManager> account) {
    this.module = module;
    this.api = api;
    this.resources = resources;
    this.client = client;
    this.device = device;
    this.account = account;
  }

  public static ConfigFactory2 create(ModulesModule module, Provider<ResourcesRepository> api,
      Provider<Resources> resources, Provider<OkHttpClient> client, Provider<Device> device,
      Provider<AccountManager> account) {
    return new ConfigFactory2(module, api, resources, client, device, account);
  }

  /**
   * Unlike the other parameters, account arrives as a Lazy, so the stats repository can put off
   * looking up the AccountManager until it first needs it.
   */
  public static Analytics provideConfig(ModulesModule instance, ResourcesRepository api,
      Resources resources, OkHttpClient client, Device device, Lazy<AccountManager> account) {
    return Preconditions.checkNotNullFromProvides(instance.provideStatsRepository(api, resources, client, device, account));
  }

  @Override
  public Analytics get() {
    // DoubleCheck.lazy wraps the provider so the AccountManager is fetched on the first Lazy.get
    // call and the same value is returned afterwards. A new wrapper is made on each call of this
    // get.
    return provideConfig(module, api.get(), resources.get(), client.get(), device.get(), DoubleCheck.lazy(account));
  }
}
