/*
 * A settings row showing a title, a description and a material switch, built only from code
 * through the single-Context constructor. Construction inflates the row layout into this view,
 * binds the three child fields, and on non-tablet devices adds padding. The setters return the
 * view itself so calls can be chained, and the ident string travels with the row for callers to
 * read back through getIdent. setChecked is the only place the switch state is changed from code.
 */
package com.torlatra.app.ui.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.torlatra.app.DeviceUtils;
import com.torlatra.app.Dimens;
import com.torlatra.app.LayoutIds;
import com.torlatra.app.ViewIds;

public class DataManagementToggleView extends RelativeLayout {
    @BindView(ViewIds.title_label) TextView titleLabel;
    @BindView(ViewIds.description_label) TextView descriptionLabel;
    @BindView(ViewIds.option_toggle) SwitchMaterial optionToggle;

    /**
     * Opaque key stored by setIdent and returned unchanged by getIdent; null until setIdent is
     * called.
     */
    private String ident;
    /**
     * Listener that setChecked reattaches after its silent update; whatever this holds at that
     * moment is what the switch keeps afterwards.
     */
    private CompoundButton.OnCheckedChangeListener checkedListener;

    public DataManagementToggleView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        // Attaching to this view makes the layout's children its own, and that must happen before
        // ButterKnife.bind, whose required lookups search those children for the three ids.
        LayoutInflater.from(getContext()).inflate(LayoutIds.view_data_management_toggle, this, true);
        ButterKnife.bind(this);

        int padding = getResources().getDimensionPixelSize(Dimens.data_management_toggle_padding);
        // Tablets keep the default padding; every other device gets the same dimension on all four
        // sides.
        if (!DeviceUtils.isTablet()) {
            setPadding(padding, padding, padding, padding);
        }
    }

    public boolean isChecked() {
        return optionToggle.isChecked();
    }

    public DataManagementToggleView setDescription(String description) {
        descriptionLabel.setText(description);
        return this;
    }
    
    public DataManagementToggleView setIdent(String ident){
        this.ident = ident;
        return this;
    }

    // The toggle is set to the given value without notifying the listener.
    public DataManagementToggleView setChecked(boolean isChecked) {
        // Detaching first and reattaching after setChecked is what keeps this change from reaching
        // the listener; reversing the order would fire it.
        optionToggle.setOnCheckedChangeListener(null);
        optionToggle.setChecked(isChecked);
        optionToggle.setOnCheckedChangeListener(checkedListener);
        return this;
    }

    public DataManagementToggleView setTitle(String title) {
        titleLabel.setText(title);
        return this;
    }
    
    public String getIdent(){
        return this.ident;
    }
}
