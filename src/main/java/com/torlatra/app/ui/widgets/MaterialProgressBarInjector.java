/*
 * Dagger members injector for MaterialProgressBar whose static injectDrawable writes a supplied
 * ProgressDrawable into the widget's progressDrawable field.
 */
package com.torlatra.app.ui.widgets;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import drawables.ProgressDrawable;

@QualifierMetadata
@DaggerGenerated
public final class MaterialProgressBarInjector implements MembersInjector<MaterialProgressBar> {
  @Override
  public void injectMembers(MaterialProgressBar instance) {
    throw new UnsupportedOperationException();
  }

  @InjectedFieldSignature("com.torlatra.app.ui.widgets.MaterialProgressBar.mDrawable")
  public static void injectDrawable(MaterialProgressBar instance, ProgressDrawable drawable) {
    // A direct field write, so progressDrawable must not be private.
    instance.progressDrawable = drawable;
  }
}
