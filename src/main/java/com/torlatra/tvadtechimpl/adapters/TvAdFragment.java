/*
 * Base fragment that shows and hides the ads of one ad section through a TvAdManager, which it
 * takes from the host when the host implements AdManagerProvider. onStart and setUserVisibleHint
 * call refreshAds, which shows ads for the visible range or hides them. onStop hides them,
 * onScroll shows ads for the newly visible range, and onDestroy notifies the manager and drops it.
 * Between onViewCreated and onDestroyView the fragment is the wrapper adapter's inflation
 * listener, so each inflated banner is loaded through the manager.
 */
package com.torlatra.tvadtechimpl.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.torlatra.tvadtechimpl.TvAdBanner;
import com.torlatra.tvadtechimpl.TvAdManager;
import com.torlatra.tvadtechimpl.adparams.AdParams;
import com.torlatra.tvadtechimpl.adparams.TvAdParamsManager;
import com.torlatra.tvadtechimpl.util.TvAdLogger;

public abstract class TvAdFragment extends Fragment implements TvAdRecyclerAdapter.OnAdInflatedListener {
    /**
     * Returned when there is no adapter, no layout manager, an empty list, a layout manager of
     * another type, or a caught NullPointerException.
     */
    public static final int POSITION_NONE = -1;
    private static final String TAG = TvAdFragment.class.getName();
    protected boolean mWasStopped;
    protected TvAdRecyclerAdapter mAdAdapter;
    /**
     * Set by showAds only when the last visible position is above 0 and the manager has ads for
     * the section. hideAds (with a manager present), onStop and onContentRefreshed clear it, and
     * onAdInflated reads it.
     */
    private boolean mAdIsRefreshed;
    private String mCurrentAdSection;
    private TvAdManager mAdManager;
    /**
     * One-shot flag: the next refreshAds call clears it and skips both showing or hiding and the
     * setVisibleToUser update.
     */
    private boolean mPreventAdRefresh;

    private void hideAds(String adSection) {
        TvAdLogger.d(TAG, "%s -> firstPosition: %d lastVisiblePosition: %d", getAdSection());
        if (mAdManager != null) {
            mAdManager.removeAdsInView(adSection);
            mAdIsRefreshed = false;
        }
    }

    /**
     * With the flag unset, a visible fragment shows ads for the range from getFirstVisiblePosition
     * to getLastVisiblePosition, and a hidden one removes its section's ads. Either way the
     * wrapper is then told the visibility.
     */
    private void refreshAds(boolean isVisibleToUser) {
        if (mPreventAdRefresh) {
            TvAdLogger.i(TAG, "refreshAds -> Prevented AdRefresh");
            mPreventAdRefresh = false;
        } else {
            if (isVisibleToUser) {
                showAds(getFirstVisiblePosition(), getLastVisiblePosition());
            } else {
                hideAds();
            }
            if (mAdAdapter != null) {
                mAdAdapter.setVisibleToUser(isVisibleToUser);
            }
        }
    }

    private void showAds(int firstVisiblePosition, int lastVisiblePosition) {
        // showAdsInView is called even when the refreshed flag stays false, for example when the
        // last position is 0 or the section has no ads yet.
        if (getUserVisibleHint() && mAdManager != null) {
            if ((lastVisiblePosition > 0) && (mAdManager.hasAds(getAdSection()))) {
                mAdIsRefreshed = true;
            }

            mAdManager.showAdsInView(getAdSection(), getAdParams(), firstVisiblePosition, lastVisiblePosition);
        }
    }

    protected TvAdManager getAdManager() {
        return mAdManager;
    }


    protected AdParams getAdParams() {
        return TvAdParamsManager.generateBaseAdParams();
    }

    public String getAdSection() {
        return "NONE";
    }


    protected TvAdRecyclerAdapter getAdtechRecyclerViewAdapter() {
        return mAdAdapter;
    }

    /**
     * GridLayoutManager extends LinearLayoutManager and is handled by the first branch. For a
     * staggered grid, the first span's value is used.
     */
    protected int getFirstVisiblePosition() {
        if (mAdAdapter == null) {
            return POSITION_NONE;
        } else {
            RecyclerView.LayoutManager layoutManager = mAdAdapter.getLayoutManager();
            int firstVisiblePosition = POSITION_NONE;

            if (layoutManager != null && mAdAdapter.getItemCount() > 0) {
                try {
                    if (layoutManager instanceof LinearLayoutManager) {
                        firstVisiblePosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                        int[] firstVisiblePositions = new int[((StaggeredGridLayoutManager) layoutManager).getSpanCount()];
                        ((StaggeredGridLayoutManager) (layoutManager)).findFirstVisibleItemPositions(firstVisiblePositions);
                        firstVisiblePosition = firstVisiblePositions[0];
                    }
                } catch (NullPointerException e) {
                    TvAdLogger.e(TAG, "Failed to get first visible position");
                }
            }

            return firstVisiblePosition;
        }
    }

    /**
     * Same lookup as the first position, taking the last span's value for staggered grids, then
     * widened by one unless already at the final item. With 20 items and rows 0 to 5 visible it
     * returns 6; with 19 visible it stays 19.
     */
    protected int getLastVisiblePosition() {
        if (mAdAdapter == null) {
            return POSITION_NONE;
        } else {
            RecyclerView.LayoutManager layoutManager = mAdAdapter.getLayoutManager();
            int lastVisiblePosition = POSITION_NONE;

            if (layoutManager != null && mAdAdapter.getItemCount() > 0) {
                try {
                    if (layoutManager instanceof LinearLayoutManager) {
                        lastVisiblePosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                    } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                        int[] lastVisiblePositions = new int[((StaggeredGridLayoutManager) layoutManager).getSpanCount()];
                        ((StaggeredGridLayoutManager) (layoutManager)).findLastVisibleItemPositions(lastVisiblePositions);
                        lastVisiblePosition = lastVisiblePositions[((StaggeredGridLayoutManager) layoutManager).getSpanCount() - 1];
                    }
                    if (lastVisiblePosition < mAdAdapter.getItemCount() - 1) {
                        lastVisiblePosition++;
                    }

                } catch (NullPointerException e) {
                    TvAdLogger.e(TAG, "Failed to get last visible position");
                }
            }

            return lastVisiblePosition;
        }
    }

    /**
     * Builds the same widened range as the two methods above, then asks the wrapper which ad lies
     * in it. Every failure path returns POSITION_NONE.
     */
    protected int getVisibleAdPosition() {
        if (mAdAdapter == null) {
            return POSITION_NONE;
        }

        final RecyclerView.LayoutManager layoutManager = mAdAdapter.getLayoutManager();
        int firstVisiblePosition = POSITION_NONE;
        int lastVisiblePosition = POSITION_NONE;

        if (layoutManager != null && mAdAdapter.getItemCount() > 0) {
            try {
                if (layoutManager instanceof LinearLayoutManager) {
                    firstVisiblePosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    lastVisiblePosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                    int[] firstVisiblePositions = new int[((StaggeredGridLayoutManager) layoutManager).getSpanCount()];
                    int[] lastVisiblePositions = new int[((StaggeredGridLayoutManager) layoutManager).getSpanCount()];
                    ((StaggeredGridLayoutManager) (layoutManager)).findFirstVisibleItemPositions(firstVisiblePositions);
                    ((StaggeredGridLayoutManager) (layoutManager)).findLastVisibleItemPositions(lastVisiblePositions);
                    firstVisiblePosition = firstVisiblePositions[0];
                    lastVisiblePosition = lastVisiblePositions[((StaggeredGridLayoutManager) layoutManager).getSpanCount() - 1];
                }

                if (lastVisiblePosition < mAdAdapter.getItemCount() - 1) {
                    lastVisiblePosition++;
                }

                return mAdAdapter.getVisibleAdPosition(firstVisiblePosition, lastVisiblePosition);
            } catch (NullPointerException e) {
                TvAdLogger.e(TAG, "Failed to get ad position");
                return POSITION_NONE;
            }
        }

        return POSITION_NONE;
    }


    /**
     * A header banner is always refreshed first. It is then loaded when ads were not yet shown for
     * this section and the fragment is visible, and otherwise only when it is not loaded yet, so a
     * header banner can receive both calls.
     */
    @Override
    public void onAdInflated(TvAdBanner banner) {
        if (banner != null && mAdManager != null) {
            if (banner.isHeader()) {
                mAdManager.refreshAd(getAdSection(), banner.getPosition(), getAdParams());
            }

            if (!mAdIsRefreshed && getUserVisibleHint()) {
                mAdManager.loadAd(banner, getAdSection(), getAdParams());
            } else if (!banner.isLoaded()) {// Otherwise check if the ad is already loaded to avoid unnecessary refresh
                mAdManager.loadAd(banner, getAdSection(), getAdParams());
            }
        }
    }

    /**
     * Override in case some action must be done when the adSection changes.
     */
    public void onAdSectionChanged(String sectionOld, String sectionNew) {
        // sectionOld must be non-null, since equals is called on it. Equal sections return without
        // hiding anything.
        if (sectionOld.equals(sectionNew)) {
            return;
        }
        onContentRefreshed(sectionOld);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof AdManagerProvider) {
            mAdManager = ((AdManagerProvider) context).getAdManager();
        }
        TvAdLogger.d(TAG, "onAttach (mgr: %s): %s", mAdManager, this);
    }

    /**
     * Refreshes the content for the last known ad section.
     */
    public void onContentRefreshed() {
        // Uses the section recorded in onStart, falling back to the current getAdSection value if
        // onStart has not run yet.
        if (mCurrentAdSection == null) {
            mCurrentAdSection = getAdSection();
        }
        onContentRefreshed(mCurrentAdSection);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        TvAdLogger.e(TAG, "onDestroy: %s", this);
        if (mAdManager != null) {
            mAdManager.onDestroy(getAdSection());
        }
        // Cleared after the manager is notified, so callbacks arriving later find no manager and
        // do nothing.
        mAdManager = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        final TvAdRecyclerAdapter recyclerAdapter = getAdtechRecyclerViewAdapter();
        if (recyclerAdapter != null) {
            // Unregisters the fragment so that the adapter stops calling onAdInflated after the
            // view is gone.
            recyclerAdapter.setOnAdInflatedListener(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The check only logs a warning for an ACTION_VIEW intent action; ad visibility is still
        // set by onStart and setUserVisibleHint.
        if (getActivity() != null && !TextUtils.isEmpty(getActivity().getIntent().getAction()) && getActivity().getIntent().getAction().equals(Intent.ACTION_VIEW)) {
            TvAdLogger.w(TAG, "onResume: Prevents ad visibility change due to blocked intent action -> %s", getActivity().getIntent().getAction());
        }
    }

    public void onScroll(int firstVisiblePosition, int visibleItemCount) {
        if (getUserVisibleHint()) {
            // The range end is the first position plus the visible count: first 4 with 3 visible
            // gives 7.
            int lastVisiblePosition = firstVisiblePosition + visibleItemCount;
            if (firstVisiblePosition != RecyclerView.NO_POSITION) {
                showAds(firstVisiblePosition, lastVisiblePosition);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // The section is recorded before ads are refreshed, so a later onContentRefreshed() hides
        // the section that was active at start.
        mCurrentAdSection = getAdSection();
        TvAdLogger.v(TAG, "onStart (hint: %s, stopped: %s): %s", getUserVisibleHint(), mWasStopped, this);
        refreshAds(getUserVisibleHint());
    }

    @Override
    public void onStop() {
        super.onStop();

        TvAdLogger.w(TAG, "onStop (hint: %s): %s", getUserVisibleHint(), this);

        // Hides the ads before marking the fragment stopped and resetting the refreshed flag, so
        // the next onStart shows them again from scratch.
        hideAds();
        mWasStopped = true;
        mAdIsRefreshed = false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final TvAdRecyclerAdapter recyclerAdapter = getAdtechRecyclerViewAdapter();
        if (recyclerAdapter != null) {
            recyclerAdapter.setOnAdInflatedListener(this);
        }
    }

    protected void preventAdRefresh() {
        this.mPreventAdRefresh = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        TvAdLogger.i(TAG, "setUserVisibleHint -> isVisibleToUser %b", isVisibleToUser);
        // Before the fragment is added, the hint is only stored by the superclass; onStart later
        // applies it through refreshAds.
        if (!isAdded()) {
            return;
        }
        TvAdLogger.i(TAG, "setUserVisibleHint -> isVisibleToUser %b adsection: %s", isVisibleToUser, getAdSection());
        refreshAds(getUserVisibleHint());
    }

    public void onContentRefreshed(String adSection) {
        hideAds(adSection);
        mAdIsRefreshed = false;
        // The recorded section becomes the current getAdSection value, which can differ from the
        // section just hidden.
        mCurrentAdSection = getAdSection();
    }

    private void hideAds() {
        hideAds(getAdSection());
    }

    /**
     * Implemented by the hosting context; onAttach reads the manager from it once.
     */
    public interface AdManagerProvider {
        TvAdManager getAdManager();
    }


}
