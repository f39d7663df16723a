/*
 * Shows a login prompt whose image, text and analytics event depend on the ViewType given to
 * newInstance, which stores the type in the arguments. onAttach injects accountManager, onCreate
 * reads the type back, and onCreateView binds the views, fills them and wires the two buttons.
 * Both buttons dismiss the dialog only when canDismiss allows it, and onDismiss forwards to the
 * listener set with setOnDismissListener.
 */
package com.torlatra.app.spid;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import analytics.AnalyticsTracker;
import com.torlatra.app.AppContext;
import com.torlatra.app.AppDrawables;
import com.torlatra.app.LayoutIds;
import com.torlatra.app.StyleIds;
import com.torlatra.app.Strings;
import com.torlatra.app.ViewIds;
import com.torlatra.app.account.AccountManager;
import com.torlatra.app.ui.widgets.ButtonPlus;
import com.torlatra.app.ui.widgets.TextViewPlus;
import dialogs.BaseDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class NotLoggedInDialogFragment extends BaseDialogFragment {
    /**
     * Set by the injection in onAttach and read only when the login button is clicked.
     */
    AccountManager accountManager;
    @BindView(ViewIds.button)
    ButtonPlus mButton;
    @BindView(ViewIds.closeButton)
    ImageView mCloseButton;
    @BindView(ViewIds.notLoggedInImage)
    ImageView mNotLoggedInImage;
    @BindView(ViewIds.textContent)
    TextViewPlus mTextContent;
    private DialogInterface.OnDismissListener dismissListener;
    /**
     * Read from the arguments in onCreate; it selects the content in onCreateView.
     */
    private ViewType viewType;

    private void onCloseClicked(View view) {
        if (canDismiss()) {
            dismissDialog();
        }
    }

    /**
     * Starts login before checking canDismiss, so startLogin runs even when canDismiss returns
     * false and the dialog stays open.
     */
    private void onLoginClicked(View view) {
        this.accountManager.startLogin(getActivity());
        if (canDismiss()) {
            dismissDialog();
        }
    }

    /**
     * Passing the type through the argument Bundle keeps it available when the fragment is
     * recreated from saved state.
     */
    public static NotLoggedInDialogFragment newInstance(ViewType viewType) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("arg_view_type", viewType);
        NotLoggedInDialogFragment notLoggedInDialogFragment = new NotLoggedInDialogFragment();
        notLoggedInDialogFragment.setArguments(bundle);
        return notLoggedInDialogFragment;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        this.dismissListener = onDismissListener;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection runs in onAttach so that accountManager is set before any view or click
        // handler can use it.
        AppContext.from(context).activityComponent(getActivity()).inject(this);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Requires creation through newInstance; otherwise there are no arguments holding the
        // type.
        this.viewType = (ViewType) getArguments().getSerializable("arg_view_type");
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(LayoutIds.dialogNotLoggedIn, viewGroup, false);
        ButterKnife.bind(this, inflate);
        // Each type sets its own image and text and tracks its own event string. The event fires
        // each time the view is created, for example again after a configuration change recreates
        // the view.
        switch (this.viewType) {
            case SAVE:
                this.mNotLoggedInImage.setImageResource(AppDrawables.notLoggedInSave);
                this.mTextContent.setText(Strings.notLoggedInSaveText);
                AnalyticsTracker.instance.track(AppContext.getString(Strings.notLoggedInSaveTracking));
                break;
            case RATE:
                this.mNotLoggedInImage.setImageResource(AppDrawables.notLoggedInRate);
                this.mTextContent.setText(Strings.notLoggedInRateText);
                AnalyticsTracker.instance.track(AppContext.getString(Strings.notLoggedInRateTracking));
                break;
            case REMINDER:
                this.mNotLoggedInImage.setImageResource(AppDrawables.notLoggedInReminder);
                this.mTextContent.setText(Strings.notLoggedInReminderText);
                AnalyticsTracker.instance.track(AppContext.getString(Strings.notLoggedInReminderTracking));
                break;
            default:
                break;
        }
        this.mCloseButton.setOnClickListener(v -> onCloseClicked(v));
        this.mButton.setOnClickListener(v -> onLoginClicked(v));
        return inflate;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        DialogInterface.OnDismissListener onDismissListener = this.dismissListener;
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialogInterface);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Takes the window attributes, sets the animation style and writes them back, because
        // changing the returned params takes effect only through setAttributes.
        Window window = getShownDialog().getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.windowAnimations = StyleIds.dialogAnimation;
        window.setAttributes(attributes);
    }

    @Override
    protected List<View> getContentViews() {
        // Returns a new empty list on every call, so the base class receives no content views from
        // this dialog.
        return new ArrayList<>();
    }

    public enum ViewType {
        SAVE,
        RATE,
        REMINDER
    }
}
