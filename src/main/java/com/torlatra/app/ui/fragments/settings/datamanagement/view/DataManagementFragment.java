/*
 * Shows the user's data management choices as a list of toggle rows and saves them through the
 * injected presenter. The fragment implements the DataManagementView callbacks through which rows
 * are added and updated and saving is reported; the presenter is started in onCreateView right
 * after view binding. Outside callers trigger a save with trySaveToggles or saveTogglesThen. Both
 * read every row into an ident-to-checked map and hand it to the presenter only when hasChanges
 * reports a difference. A completion listener stored by saveTogglesThen replaces normal back
 * navigation in onBackRequested.
 */
package com.torlatra.app.ui.fragments.settings.datamanagement.view;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torlatra.app.AppContext;
import com.torlatra.app.AppLog;
import com.torlatra.app.ColorIds;
import com.torlatra.app.DeviceUtils;
import com.torlatra.app.Dimens;
import com.torlatra.app.LayoutIds;
import com.torlatra.app.Strings;
import com.torlatra.app.ViewIds;
import com.torlatra.app.account.AccountManager;
import com.torlatra.app.api.v2.ErrorReason;
import com.torlatra.app.ui.widgets.DataManagementToggleView;

import injection.FragmentComponent;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import datamanagement.DataManagementPresenter;
import datamanagement.DataManagementView;

import datamanagementmodule.DataManagementModule;

import utils.ScreenUtils;

import fragments.BaseFragment2;

public class DataManagementFragment extends BaseFragment2 implements DataManagementView {

    /**
     * Called when a save flow ends: either at once from saveTogglesThen when nothing changed, or
     * from onBackRequested.
     */
    public interface CompletionListener {
        void onComplete();
    }

    @Inject
    DataManagementPresenter presenter;
    @Inject
    AccountManager accountService;
    @BindView(ViewIds.data_management_toggle_views)
    LinearLayout dataManagementToggleViews;

    //region State
    private ProgressDialog progressDialog;
    /**
     * Set only by saveTogglesThen. While non-null it takes over from the activity's back press in
     * onBackRequested.
     */
    private CompletionListener completionListener;
    //endregion

    private Map<String, Boolean> collectToggleStates() {
        // Only DataManagementToggleView children are read, so dividers and spacers between rows
        // are skipped. An empty container yields an empty map, and if two rows share an ident the
        // later row's state wins.
        Map<String, Boolean> consents = new HashMap<>();
        for (int i = 0; i < dataManagementToggleViews.getChildCount(); ++i) {
            View child = dataManagementToggleViews.getChildAt(i);
            if (child instanceof DataManagementToggleView) {
                DataManagementToggleView dataManagementToggle = (DataManagementToggleView) child;
                consents.put(dataManagementToggle.getIdent(), dataManagementToggle.isChecked());
            }
        }

        return consents;
    }

    /**
     * Does nothing when no dialog was ever shown. An IllegalArgumentException from cancel is
     * swallowed, so hiding progress never passes that exception to the caller.
     */
    private void dismissProgressDialog() {
        if (progressDialog != null) {
            try {
                progressDialog.cancel();
            } catch (IllegalArgumentException e) {
                // Ignore failures while cancelling the dialog
            }
        }
    }

    /**
     * Separator for the vertical layout: it spans the full width, with a fixed height from Dimens
     * and the divider colour.
     */
    private View createDividerView() {
        View dividerView = new View(getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.getDimensionPixelSize(Dimens.data_management_divider_height));
        dividerView.setBackgroundColor(ContextCompat.getColor(getContext(), ColorIds.data_management_divider));
        dividerView.setLayoutParams(layoutParams);
        return dividerView;
    }

    /**
     * Separator for the horizontal layout: a blank Space with a fixed width from Dimens that fills
     * the container's height.
     */
    private View createSpacerView() {
        View spacerView = new Space(getContext());
        int spacerWidth = getResources().getDimensionPixelSize(Dimens.data_management_spacer_width);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(spacerWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        spacerView.setLayoutParams(layoutParams);
        return spacerView;
    }

    /**
     * The orientation must agree with addToggle, which picks a divider or a spacer from the same
     * DeviceUtils check.
     */
    private void updateOrientation() {
        if (!DeviceUtils.isHorizontalLayout()) {
            dataManagementToggleViews.setOrientation(LinearLayout.VERTICAL);
        } else {
            AppLog.debug("Rotation-test", "DataManagementFragment HORIZONTAL");
            dataManagementToggleViews.setOrientation(LinearLayout.HORIZONTAL);
        }
    }

    //region DataManagementView
    @Override
    public void addToggle(String ident, String title, String description, boolean enabled) {
        // Each call appends a row and then its separator, so rows and separators alternate and a
        // separator also follows the last row. For example, two calls in vertical mode leave four
        // children: row, divider, row, divider.
        View dataManagementToggleView = new DataManagementToggleView(getContext())
                .setIdent(ident)
                .setTitle(title)
                .setDescription(description)
                .setChecked(enabled);
        dataManagementToggleViews.addView(dataManagementToggleView, dataManagementToggleViews.getChildCount());

        if (!DeviceUtils.isHorizontalLayout()) {
            dataManagementToggleViews.addView(createDividerView(), dataManagementToggleViews.getChildCount());
        } else {
            dataManagementToggleViews.addView(createSpacerView(), dataManagementToggleViews.getChildCount());
        }
    }

    /**
     * Matches idents ignoring case and updates every matching row; an unknown ident changes
     * nothing. collectToggleStates, by contrast, keys its map by the exact ident.
     */
    @Override
    public void setToggleChecked(String ident, boolean enabled) {
        for (int i = 0; i < dataManagementToggleViews.getChildCount(); ++i) {
            View child = dataManagementToggleViews.getChildAt(i);
            if (child instanceof DataManagementToggleView) {
                DataManagementToggleView dataManagementToggle = (DataManagementToggleView) child;
                if (dataManagementToggle.getIdent().equalsIgnoreCase(ident)) {
                    dataManagementToggle.setChecked(enabled);
                }
            }
        }
    }

    @Override
    public void showSaveError() {
        AppContext.showError(ErrorReason.STATUS_FAIL.getText());
    }

    @Override
    public void showSaveSuccess() {
        Toast.makeText(getContext(), Strings.data_management_saved, Toast.LENGTH_LONG)
                .show();
    }

    /**
     * A listener from saveTogglesThen wins over back navigation. When there is neither a listener
     * nor an attached activity, the request is ignored.
     */
    @Override
    public void onBackRequested() {
        if (completionListener != null) {
            completionListener.onComplete();
        } else if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    @Override
    public void onSaveStarted() {

    }

    @Override
    public void onSaveFinished() {

    }

    /**
     * Creates a new dialog on each call and keeps only the latest one in progressDialog, which is
     * the one hideProgress cancels.
     */
    @Override
    public void showProgress() {
        progressDialog = ScreenUtils.createProgressDialog(getContext());
        progressDialog.setMessage(AppContext.getString(Strings.data_management_saving));
        progressDialog.show();
    }

    @Override
    public void hideProgress() {
        dismissProgressDialog();
    }
    //endregion

    //region BaseFragment
    @Override
    protected void inject(FragmentComponent fragmentComponent) {
        // Passes this fragment to DataManagementModule before presenter and accountService are
        // injected.
        fragmentComponent.plus(new DataManagementModule(this))
                .inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        View view = layoutInflater.inflate(LayoutIds.fragment_data_management, container, false);
        // Binding must come before presenter.start, because addToggle and the other view callbacks
        // write to dataManagementToggleViews, which is null until bound.
        ButterKnife.bind(this, view);
        presenter.start();
        updateOrientation();

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the presenter after the base teardown; it was started in onCreateView.
        presenter.clear();
    }
    //endregion

    //region Public API
    public boolean trySaveToggles() {
        // Returns true when a save was handed to the presenter, and false when hasChanges reports
        // nothing to save. Unlike saveTogglesThen, it leaves completionListener as it was.
        Map<String, Boolean> consents = collectToggleStates();
        if (presenter.hasChanges(consents)) {
            presenter.save(consents);
            return true;
        }

        return false;
    }

    /**
     * The listener is stored before the save so that a later onBackRequested can reach it. With no
     * changes it is called at once. A null listener is accepted and simply replaces any earlier
     * one.
     */
    public void saveTogglesThen(CompletionListener listener) {
        completionListener = listener;

        Map<String, Boolean> consents = collectToggleStates();
        if (presenter.hasChanges(consents)) {
            presenter.save(consents);
        } else if (completionListener != null) {
            completionListener.onComplete();
        }
    }
    //endregion
}
