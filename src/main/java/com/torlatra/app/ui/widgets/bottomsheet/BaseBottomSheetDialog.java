/*
 * Shows a list of options as radio buttons in a bottom sheet and reports the one the user picks.
 * Callers call setOptions before the view exists. onViewCreated then adds one button per option,
 * using the option's resId as the button id, and checks the preselected one. Only after that does
 * it register itself for changes, so the preselection fires no callback. A change looks the option
 * up by checked id in the shared options array and hands it to the listener, which is dropped on
 * dismiss.
 */
package com.torlatra.app.ui.widgets.bottomsheet;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.torlatra.app.ColorIds;
import com.torlatra.app.Constants;
import com.torlatra.app.DeviceUtils;
import com.torlatra.app.Dimens;
import com.torlatra.app.ViewIds;

import app.util2.ViewUtils;

import util.ScreenUtils;

public abstract class BaseBottomSheetDialog<T extends Constants.DisplayOption> extends BottomSheetDialogFragment implements RadioGroup.OnCheckedChangeListener {
    public interface SelectionListener<T> {

        void onSelected(T optionItem);
    }

    @BindView(ViewIds.radioGroup)
    RadioGroup mRadioGroup;
    /**
     * Keyed by each option's resId, which is also the radio button id. SparseArray keeps keys in
     * ascending order, so buttons appear sorted by resId rather than in the order passed to
     * setOptions.
     */
    protected final SparseArray<T> options = new SparseArray<>();
    protected int selectedResId;
    protected SelectionListener<T> listener;
    protected Unbinder binding;
    protected Dialog dialog;

    public <X extends Constants.DisplayOption> void setListener(SelectionListener<X> listener) {
        this.listener = (SelectionListener<T>) listener;
    }

    protected void addAllButtons() {
        for (int i = 0; i < options.size(); i++) {
            final int key = options.keyAt(i);
            final T optionItem = options.get(key);
            addRadioButton(optionItem.getText(), optionItem.getResId());
        }
    }

    // On tablets the sheet gets a fixed width, elsewhere it fills the screen
    private DialogInterface.OnShowListener showListener = new DialogInterface.OnShowListener() {

        @Override
        public void onShow(DialogInterface dialog) {
            // Uses the stored dialog field rather than the parameter, and the height is always
            // full screen.
            BaseBottomSheetDialog.this.dialog.getWindow().setLayout(DeviceUtils.isTablet() ? (int) getResources().getDimension(Dimens.bottomSheetWidth) : ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    };

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Kept in a field so the show listener can resize its window.
        this.dialog = super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(showListener);
        return dialog;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (listener != null) {
            // SparseArray.get returns null for an id with no option, so the listener can receive
            // null.
            listener.onSelected(options.get(checkedId));
        }
    }

    protected abstract int getLayoutResId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResId(), container, false);

        binding = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding a second time throws, so this must run only once per created view.
        binding.unbind();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Stops callbacks from reaching the caller after the sheet is gone.
        listener = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        addAllButtons();
        // With no preselected option this is -1, which RadioGroup treats as clearing the
        // selection.
        mRadioGroup.check(selectedResId);
        mRadioGroup.setOnCheckedChangeListener(this);
    }

    public void addRadioButton(String text, int resId) {
        RadioButton rb = new RadioButton(getContext());
        rb.setHeight((int) ScreenUtils.dpToPx(50));
        rb.setGravity(Gravity.CENTER_VERTICAL);
        rb.setText(text);
        rb.setId(resId);
        rb.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        rb.setTextColor(ViewUtils.getColorSafe(ColorIds.radioButtonText));
        mRadioGroup.addView(rb);
    }

    public void setOptions(T selectedOption, T[] optionItems) {
        // Duplicate resIds overwrite earlier entries, so the last option with a given resId wins.
        this.selectedResId = (selectedOption != null) ? selectedOption.getResId() : -1;
        this.options.clear();
        for (T optionItem : optionItems) {
            this.options.put(optionItem.getResId(), optionItem);
        }
    }
}
