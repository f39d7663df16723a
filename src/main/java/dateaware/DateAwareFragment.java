/*
 * Keeps the root id to apply, the last view state and the date across view recreation;
 * onViewCreated applies the id and state to each new view. Shown and hidden calls combine onStart
 * and onStop with the user-visible hint and fire only when the result changes. A changed date
 * triggers retry only when a subclass enables refresh.
 */
package dateaware;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.di.FragmentComponent;
import app.di.modules.FragmentModule;

import com.torlatra.app.App;
import com.torlatra.app.StringIds;

import states.ViewState;

/**
 * A guide page that follows the date picked in GuideViewPagerFragment. It injects itself when it
 * is attached, tells its subclass when it is shown and hidden (user visible and started), and
 * shows a loading, empty or error line over its content for the state its subclass sets.
 */
public abstract class DateAwareFragment extends Fragment {
    /**
     * View.NO_ID means no id was requested, so onViewCreated keeps the inflated id.
     */
    private int screenId = View.NO_ID;
    private String date;
    private ViewState viewState = ViewState.READY;
    private TextView stateLabel;
    /**
     * started and shown make dispatchVisibility fire once per change rather than once per
     * lifecycle call.
     */
    private boolean started;
    private boolean shown;

    protected abstract void injectDependencies(FragmentComponent component);

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Injection runs in onAttach, before onCreate, so dependencies are ready for every later
        // lifecycle method.
        injectDependencies(App.activityComponent(requireActivity()).fragmentComponent(new FragmentModule()));
    }

    /** The id the page's root view gets, so the screen can be found in the hierarchy. */
    protected void setScreenId(int screenId) {
        this.screenId = screenId;
        // Before the view exists only the field is set; onViewCreated applies it later.
        if (getView() != null) {
            getView().setId(screenId);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (screenId != View.NO_ID) {
            view.setId(screenId);
        }
        applyViewState();
    }

    @Override
    public void onDestroyView() {
        // The label belongs to the old hierarchy; dropping it means the next view gets a fresh
        // one.
        stateLabel = null;
        super.onDestroyView();
    }

    protected void setViewState(ViewState viewState) {
        this.viewState = viewState;
        applyViewState();
    }

    protected ViewState getViewState() {
        return viewState;
    }

    private void applyViewState() {
        View root = getView();
        // With no view yet, the state stays in the field, and onViewCreated applies it if the root
        // is a ViewGroup.
        if (!(root instanceof ViewGroup)) {
            return;
        }
        if (stateLabel == null) {
            // No label is created while the state is READY, so a page that stays READY never gets
            // one.
            if (viewState == ViewState.READY) {
                return;
            }
            stateLabel = new TextView(root.getContext());
            // Taps call retry only in the ERROR state; in LOADING or NO_CONTENT they do nothing.
            stateLabel.setOnClickListener(v -> {
                if (viewState == ViewState.ERROR) {
                    retry();
                }
            });
            // A refresh layout shows and sizes only its first child besides its spinner, so the line
            // goes into its content (the last child), above the list.
            ViewGroup host = root instanceof SwipeRefreshLayout ? (ViewGroup) ((ViewGroup) root).getChildAt(((ViewGroup) root).getChildCount() - 1) : (ViewGroup) root;
            host.addView(stateLabel, 0);
        }
        switch (viewState) {
            case LOADING:
                stateLabel.setText(StringIds.loading);
                break;
            case NO_CONTENT:
                stateLabel.setText(StringIds.emptyDescription);
                break;
            case ERROR:
                stateLabel.setText(StringIds.errorMessage);
                break;
            // READY keeps the last text; the label is hidden below instead.
            default:
                break;
        }
        stateLabel.setVisibility(viewState == ViewState.READY ? View.GONE : View.VISIBLE);
    }

    /** Loads the page again, from the error line or after the date changed. */
    public void retry() {
    }

    /** Whether a new date reloads the page. */
    public boolean isRefreshEnabled() {
        return false;
    }

    /** The date picked in the guide, in the form DateManager hands on. */
    public void updateDate(String date) {
        // The first date never counts as a change, and neither does the same date again; only a
        // different later date can trigger retry.
        boolean changed = this.date != null && !this.date.equals(date);
        this.date = date;
        if (changed && isRefreshEnabled() && isAdded()) {
            retry();
        }
    }

    @Nullable
    public String getDate() {
        return date;
    }

    public void onScreenShown() {
    }

    public void onScreenHidden() {
    }

    @Override
    public void onStart() {
        super.onStart();
        started = true;
        dispatchVisibility();
    }

    @Override
    public void onStop() {
        // The flag is cleared before super.onStop, so onScreenHidden runs before the fragment
        // finishes stopping.
        started = false;
        dispatchVisibility();
        super.onStop();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint alone does not show the page: before onStart or after onStop, a true hint fires
        // nothing until the fragment starts.
        dispatchVisibility();
    }

    private void dispatchVisibility() {
        // For example, started with the hint false gives false; if shown was true, onScreenHidden
        // runs once and a repeat call does nothing.
        boolean nowShown = started && getUserVisibleHint();
        if (nowShown != shown) {
            shown = nowShown;
            if (nowShown) {
                onScreenShown();
            } else {
                onScreenHidden();
            }
        }
    }
}
