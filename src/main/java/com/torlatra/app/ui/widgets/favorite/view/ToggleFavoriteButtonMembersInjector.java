/*
 * Dagger-generated injector that fills ToggleFavoriteButton's presenter field. injectMembers takes
 * a value from the provider on each call and writes it straight into the field through the static
 * injectPresenter, so that field must stay non-private.
 */
package com.torlatra.app.ui.widgets.favorite.view;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import presenters.FavoritePresenter;

@DaggerGenerated
@QualifierMetadata
public final class ToggleFavoriteButtonMembersInjector implements MembersInjector<ToggleFavoriteButton> {
  private final Provider<FavoritePresenter> presenterProvider;

  public ToggleFavoriteButtonMembersInjector(Provider<FavoritePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(ToggleFavoriteButton instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.torlatra.app.ui.widgets.favorite.view.ToggleFavoriteButton.mToggleFavoritePresenter")
  public static void injectPresenter(ToggleFavoriteButton instance,
      FavoritePresenter presenter) {
    instance.mToggleFavoritePresenter = presenter;
  }
}
