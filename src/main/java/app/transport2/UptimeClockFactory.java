/*
 * Supplies a work.UptimeClock by resolving a ClockSource and handing it to
 * ClockModule.provideUptimeClock on every get() call.
 */
package app.transport2;

import di.InjectionFactory;
import di.NonNullChecks;

import work.UptimeClock;

import time.ClockSource;

import javax.inject.Provider;

public final class UptimeClockFactory implements InjectionFactory<UptimeClock> {
  private final Provider<ClockSource> clockProvider;

  public UptimeClockFactory(Provider<ClockSource> clockProvider) {
    this.clockProvider = clockProvider;
  }

  @Override
  public UptimeClock get() {
    return provideClock(clockProvider.get());
  }

  public static UptimeClockFactory create(Provider<ClockSource> clockProvider) {
    return new UptimeClockFactory(clockProvider);
  }

  /**
   * A null clock from the module is rejected by NonNullChecks.checkNotNull with the
   * provides-method message.
   */
  public static UptimeClock provideClock(ClockSource clock) {
    return NonNullChecks.checkNotNull(
            ClockModule.provideUptimeClock(clock), "Cannot return null from a non-@Nullable @Provides method");
  }
}
