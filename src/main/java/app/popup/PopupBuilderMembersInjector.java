/*
 * Fills PopupBuilder's injected field: each injectMembers call creates a new PopupDialogFragment
 * and assigns it straight to the builder's popupFragment, which therefore must be accessible from
 * this package.
 */
package app.popup;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class PopupBuilderMembersInjector implements MembersInjector<PopupBuilder> {
  @Override
  public void injectMembers(PopupBuilder instance) {
    injectPopupFragment(instance, PopupBuilder.PopupDialogFragment.newInstance());
  }

  @InjectedFieldSignature("com.torlatra.app.ui.widgets.popupfragment.PopupFragment.mPopupFragmentInternal")
  public static void injectPopupFragment(PopupBuilder instance,
      PopupBuilder.PopupDialogFragment popupFragment) {
    instance.popupFragment = popupFragment;
  }
}
