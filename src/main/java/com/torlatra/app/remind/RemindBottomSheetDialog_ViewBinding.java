/*
 * Binds RemindBottomSheetDialog's @BindView fields to the views of its layout and wires the play
 * time and play time chooser views to onTimeClick. The constructor looks up each required id in
 * the source view, failing if one is missing, and unbind reverses the process. Both clickable
 * views use ButterKnife's debouncing listener, so a quick repeated tap does not open a second date
 * picker.
 */
package com.torlatra.app.remind;

import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.torlatra.app.ViewIds;
import com.torlatra.app.ui.widgets.ProviderView;
import com.torlatra.app.ui.widgets.TextViewPlus;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RemindBottomSheetDialog_ViewBinding implements Unbinder {
  private RemindBottomSheetDialog target;
  private View playTimeView;
  private View playTimeChooserView;

  public RemindBottomSheetDialog_ViewBinding(RemindBottomSheetDialog target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, ViewIds.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mProviderView = Utils.findRequiredViewAsType(source, ViewIds.providerView, "field 'mProviderView'", ProviderView.class);
    target.mTimeText = Utils.findRequiredViewAsType(source, ViewIds.time_text, "field 'mTimeText'", TextViewPlus.class);
    target.mRecurringReminder = Utils.findRequiredViewAsType(source, ViewIds.recurringReminder, "field 'mRecurringReminder'", RecurringRemindersOptionsView.class);
    target.mPlayTitle = Utils.findRequiredViewAsType(source, ViewIds.play_title, "field 'mPlayTitle'", TextViewPlus.class);
    target.mPlayProviderView = Utils.findRequiredViewAsType(source, ViewIds.play_provider_view, "field 'mLormeVikView'", ProviderView.class);
    view = Utils.findRequiredView(source, ViewIds.play_time, "field 'mPlayTime' and method 'onTimeClick'");
    target.mPlayTime = Utils.castView(view, ViewIds.play_time, "field 'mPlayTime'", TextViewPlus.class);
    // Kept so unbind can detach the click listener after the fragment's fields are cleared.
    playTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTimeClick(v);
      }
    });
    // A second view sharing the same handler, so either one starts the date picker.
    view = Utils.findRequiredView(source, ViewIds.play_time_chooser, "field 'mPlayTimeChooser' and method 'onTimeClick'");
    target.mPlayTimeChooser = Utils.castView(view, ViewIds.play_time_chooser, "field 'mPlayTimeChooser'", TextViewPlus.class);
    playTimeChooserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTimeClick(v);
      }
    });
    target.mRadioGroup = Utils.findRequiredViewAsType(source, ViewIds.radioGroup, "field 'mRadioGroup'", RadioGroup.class);
    target.mTimePassed = Utils.findRequiredViewAsType(source, ViewIds.time_passed, "field 'mTimePassed'", TextViewPlus.class);
    target.remindContainer = Utils.findRequiredView(source, ViewIds.remindContainer, "field 'remindContainer'");
  }

  @Override
  public void unbind() {
    RemindBottomSheetDialog target = this.target;
    // Unbinding is one-shot, matching onDestroyView calling it once per created view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mProviderView = null;
    target.mTimeText = null;
    target.mRecurringReminder = null;
    target.mPlayTitle = null;
    target.mPlayProviderView = null;
    target.mPlayTime = null;
    target.mPlayTimeChooser = null;
    target.mRadioGroup = null;
    target.mTimePassed = null;
    target.remindContainer = null;

    // Detaching the listeners stops a later tap from calling onTimeClick on a fragment whose views
    // are gone.
    playTimeView.setOnClickListener(null);
    playTimeView = null;
    playTimeChooserView.setOnClickListener(null);
    playTimeChooserView = null;
  }
}
