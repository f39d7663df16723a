/*
 * Wraps another RecyclerView adapter and interleaves ad rows among its items: static ads are kept
 * in a sparse array keyed by outer position, and an optional repeatable ad recurs at a fixed
 * interval. Each RecyclerView call first asks whether the outer position is an ad. Ad rows get an
 * ad container holder whose banner the ad manager returns or creates. Other rows are mapped back
 * to the wrapped adapter's index by getCorrectPosition. The cached wrapped count also detects size
 * changes: a new count triggers recalculation of ad positions and of the ad count, and a
 * forwarding observer turns the wrapped adapter's notifications into outer positions.
 */
package com.torlatra.tvadtechimpl.adapters;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.torlatra.tvadtechimpl.AppResources;
import com.torlatra.tvadtechimpl.RepeatableAd;
import com.torlatra.tvadtechimpl.StaticAd;
import com.torlatra.tvadtechimpl.TvAdBanner;
import com.torlatra.tvadtechimpl.TvAdCallback;
import com.torlatra.tvadtechimpl.TvAdConfig;
import com.torlatra.tvadtechimpl.TvAdManager;
import com.torlatra.tvadtechimpl.placements.Placement;
import com.torlatra.tvadtechimpl.placements.PlacementCategoriesNotTop;
import com.torlatra.tvadtechimpl.placements.PlacementCategoriesTop;
import com.torlatra.tvadtechimpl.placements.PlacementPanorama1;
import com.torlatra.tvadtechimpl.placements.PlacementPanorama3;
import com.torlatra.tvadtechimpl.placements.PlacementPanorama4;
import com.torlatra.tvadtechimpl.placements.PlacementPanoramaBottom;
import com.torlatra.tvadtechimpl.placements.PlacementPanoramaTop;
import com.torlatra.tvadtechimpl.util.TvAdLogger;
import com.torlatra.tvadtechimpl.util.TvAdUtils;

import java.util.List;

/**
 * T is the wrapped adapter type, returned unchanged by getOriginalAdapter so callers keep its
 * concrete API.
 */
public class TvAdRecyclerAdapter<T extends RecyclerView.Adapter> extends RecyclerView.Adapter{

    /**
     * Holder for every ad row; it caches the container the banner is attached to and the logo
     * view, both looked up by resource id.
     */
    private static class AdContainerViewHolder extends RecyclerView.ViewHolder {
        final ViewGroup adContainer;
        final ImageView logo;

        AdContainerViewHolder(View itemView) {
            super(itemView);
            this.adContainer = itemView.findViewById(AppResources.ViewIds.AdContainer);
            this.logo = itemView.findViewById(AppResources.ViewIds.image_logo_ad);
        }
    }

    /**
     * Called from injectBanner each time a banner is bound while the list is visible to the user
     * and the banner's section still matches.
     */
    public interface OnAdInflatedListener {
        void onAdInflated(final TvAdBanner tvAdBanner);
    }

    private static final String TAG = "TvAdRecyclerAdapter";
    /**
     * View type returned for every ad row; onCreateViewHolder inflates an ad container for this
     * value, so a wrapped adapter view type equal to it would be given an ad holder.
     */
    private static final int AD_CONTAINER = 96541234;
    private static final String KEY_SAVED_INSTANCE = "KEY_SAVED_INSTANCE";

    private final T mAdapter;
    private RecyclerView mRecyclerView;
    /**
     * Starts at Integer.MIN_VALUE so that the first getWrappedAdapterCount call sees a difference
     * and computes ad positions.
     */
    private int mWrappedAdapterCount;
    /**
     * Set only by the observer callbacks, and true only when the wrapped adapter has items; while
     * false, getItemCount reports 0.
     */
    private boolean mValid;
    private TvAdManager mAdManager;
    private boolean mIsVisibleToUser;
    private OnAdInflatedListener mInflateListener;
    private int mSpanOffset;
    private int mListTopOffset = 0;
    private int mListBottomOffset = 0;
    private boolean mCollapseAds;
    private String mAdSection;
    private boolean mDisableAdLoad;
    private TvAdAdapterBuilder.OffsetProvider mOffsetProvider;

    /**
     * Number of ad rows among the wrapped items, refreshed whenever the wrapped count changes and
     * added to it in getItemCount.
     */
    private int mAdsCount;
    private RepeatableAd mRepeatableAd;

    /**
     * Ads keyed by their adapter position.
     */
    private SparseArray<StaticAd> mStaticAds = new SparseArray<>();

    private TvAdAdapterBuilder<T> mBuilder;
    /**
     * Computed once from the configured dp height; used as the expanded height of new and
     * uncollapsed banners.
     */
    private final static int INIT_AD_HEIGHT = (int) TvAdUtils.dpToPixels(TvAdConfig.DEFAULT_AD_HEIGHT);
    private Parcelable mSavedInstanceState;
    /**
     * When true, calculateAdPositions keeps the section's existing banners instead of destroying
     * them.
     */
    private boolean mSkipDestroyAdsOnRecalculation;

    /**
     * The sentinel count forces a recalculation on first use, and the observer relays every change
     * in the wrapped adapter to this adapter.
     */
    TvAdRecyclerAdapter(T adapter) {
        mWrappedAdapterCount = Integer.MIN_VALUE;
        this.mAdapter = adapter;
        this.mAdapter.registerAdapterDataObserver(new ForwardingDataSetObserver());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int adapterPosition) {
        // A null payload list makes bindViewHolder call the wrapped adapter's two-argument bind.
        bindViewHolder(viewHolder, adapterPosition, null);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int adapterPosition, List payloads) {
        bindViewHolder(viewHolder, adapterPosition, payloads);
    }

    /**
     * The repeatable ad is checked before static ads, so a position matching both shows the
     * repeatable banner. Ad rows in a staggered grid are set to full span so the banner crosses
     * all columns.
     */
    private void bindViewHolder(RecyclerView.ViewHolder viewHolder, int adapterPosition, List payloads) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) viewHolder.itemView.getLayoutParams();

        if (isRepeatableAd(adapterPosition)) {
            injectBanner(viewHolder, mRepeatableAd);
            if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) layoutParams).setFullSpan(true);
            }
            return;
        } else if (isStaticAd(adapterPosition)) {
            injectBanner(viewHolder, getStaticAd(adapterPosition));
            if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) layoutParams).setFullSpan(true);
            }
            return;
        }
          // When the mapping yields an index equal to the wrapped count, one past its last item,
          // the outer position is passed through unchanged.
          int position = getCorrectPosition(adapterPosition);
        if (position == mWrappedAdapterCount) {
            position = adapterPosition;
        }
        if(payloads == null) {
            mAdapter.onBindViewHolder(viewHolder, position);
        } else {
            mAdapter.onBindViewHolder(viewHolder, position, payloads);
        }
    }

    /**
     * Walks outer positions from start, counting ad rows separately from content rows, and stops
     * once end content rows have been seen. Example: with one static ad at key 2 and end 3,
     * positions 0 and 1 are content, 2 is an ad and 3 is content, so it returns 1. An ad after the
     * last counted content row is not included, and end 0 returns 0.
     */
    private int getAdItemsCount(int start, int end) {
        int adsCount = 0;
        int itemsSeen = 0;
        while (itemsSeen < end) {
            if (isAd(start)) {
                adsCount++;
            } else {
                itemsSeen++;
            }
            start++;
        }

        return adsCount;
    }

    /**
     * The bottom ad is stored under the Integer.MAX_VALUE key, not its display position. Its outer
     * position is the wrapped count minus the bottom offset, plus its offset, plus the static ad
     * count (which includes itself) minus one. With 10 items, no offsets and 3 static ads, that is
     * 12.
     */
    private StaticAd getBottomAd(int position) {
        StaticAd bottomAd = null;
        if (mStaticAds.get(Integer.MAX_VALUE) != null) {
            StaticAd ad = mStaticAds.get(Integer.MAX_VALUE);
            int positionWithOffset = (mWrappedAdapterCount - mListBottomOffset) + ad.offset() + mStaticAds.size() - 1;
            if (position == positionWithOffset) {
                bottomAd = ad;
            }
        }
        return bottomAd;
    }

    /**
     * Converts an outer position to a wrapped index by subtracting the repeatable ads before it,
     * the static ads before it and, past its row, the bottom ad.
     */
    private int getCorrectPosition(int adapterPosition) {
        int repeatingSponsoredAdCount = 0;
        int staticAdsBeforePosition = 0;

        if (mRepeatableAd != null) {
            int firstAdIndex = (mRepeatableAd.position() + mRepeatableAd.offset() + mListTopOffset) - mSpanOffset;
            // Example: a first index of 4 with interval 5 puts ads at 9 and 14, so position 16
            // gives 12 / 5 = 2. Positions before the first index give a negative count, which is
            // clamped to 0.
            repeatingSponsoredAdCount = (adapterPosition - firstAdIndex) / mRepeatableAd.repeatInterval();
            repeatingSponsoredAdCount = repeatingSponsoredAdCount < 0 ? 0 : repeatingSponsoredAdCount;
        }

        int staticAdCount = mStaticAds.size();
        if (staticAdCount > 0) {
            int lastAdIndex = mStaticAds.keyAt(staticAdCount - 1);
            // At or before the last key, the loop scans downward, skipping the position itself, to
            // the nearest key. That key's index plus one is the number of static ads before the
            // position. Past the last key, all keys up to it are counted.
            if (adapterPosition <= lastAdIndex) {
                for (int i = adapterPosition; i >= 0; i--) {
                    int adCount = getStaticAdIndex(i);
                    if (adCount < 0 || i == adapterPosition) {
                        continue;
                    }
                    staticAdsBeforePosition = adCount + 1;
                    break;
                }
            } else {
                staticAdsBeforePosition = getStaticAdIndex(lastAdIndex) + 1;
            }
        }

        int position = adapterPosition - repeatingSponsoredAdCount - staticAdsBeforePosition;

        //If we have a bottom ad, we adjust position accordingly
        if (mStaticAds.get(Integer.MAX_VALUE) != null) {
            StaticAd ad = mStaticAds.get(Integer.MAX_VALUE);
            int realPosition = (mWrappedAdapterCount - mListBottomOffset) + ad.offset() + staticAdCount - 1;
            // Rows after the bottom ad are shifted by one more.
            if (adapterPosition > realPosition) {
                position--;
            }
        }

        return position;
    }

    private int getItemCountWithoutAds() {
        return getWrappedAdapterCount();
    }

    /**
     * Maps the ad's position to a wrapped index, asks the provider where that item should be, and
     * returns the difference as the ad's extra offset. It runs inside calculateAdPositions while
     * mStaticAds still holds the previous keys, so the mapping uses the old layout. Without a
     * provider, or for a negative index, the offset is 0.
     */
    private int getOffsetProviderOffset(int position) {
        int offset = 0;
        if (mOffsetProvider != null) {
            int originalPosition = getItemOffset(position) - 1;
            if (originalPosition >= 0) {
                offset = mOffsetProvider.onAdPreLoad(originalPosition) - originalPosition;
            }
        }

        return offset;
    }

    /**
     * The bottom ad is matched first by its computed position. Other keys count only up to the
     * wrapped count minus the bottom offset, so stale keys beyond the list are ignored.
     */
    private StaticAd getStaticAd(int position) {
        if (getBottomAd(position) != null) {
            return getBottomAd(position);
        }
        if (position <= mWrappedAdapterCount - mListBottomOffset) {
            return mStaticAds.get(position);
        }
        return null;
    }

    /**
     * Returns the key's rank in the array's ascending key order, or a negative value when the key
     * is absent or lies past the list's end.
     */
    private int getStaticAdIndex(int position) {
        if (position <= mWrappedAdapterCount - mListBottomOffset) {
            return mStaticAds.indexOfKey(position);
        } else {
            return -1;
        }
    }

    /**
     * The top ad is looked up under the Integer.MIN_VALUE key and matches only at the top offset
     * plus its own offset.
     */
    private StaticAd getTopAd(int position) {
        if (mStaticAds.get(Integer.MIN_VALUE) != null) {
            StaticAd ad = mStaticAds.get(Integer.MIN_VALUE);
            int positionWithOffset = mListTopOffset + ad.offset();
            if (position == positionWithOffset) {
                return ad;
            }
        }

        return null;
    }

    /**
     * Querying the count also keeps ad state current: a change in the wrapped adapter's size
     * recomputes positions and the ad count before the new count is returned.
     */
    private int getWrappedAdapterCount() {
        int count = mAdapter.getItemCount();
        if (mWrappedAdapterCount != count) {
            mWrappedAdapterCount = count;
            calculateAdPositions();
            mAdsCount = getAdItemsCount(0, mWrappedAdapterCount);
        }

        return mWrappedAdapterCount;
    }

    /**
     * Banners are stored by section and adapter position, so rebinding the same row reuses its
     * banner and only moves it into the new container. The container is tagged with the placement
     * id.
     */
    private void injectBanner(RecyclerView.ViewHolder placeholderViewHolder, StaticAd staticAd) {
        final int adapterPositionId = placeholderViewHolder.getAdapterPosition();
        TvAdLogger.d(TAG,
                     "Banner injected at ad position %d with placement %s with adapter position %d",
                     staticAd.position(), staticAd.placement().toString(), adapterPositionId);

        AdContainerViewHolder viewHolder = (AdContainerViewHolder) placeholderViewHolder;
        TvAdBanner ad = mAdManager.getAd(mAdSection, adapterPositionId);
        viewHolder.adContainer.setTag(staticAd.placement().getId());

        //If ad does not exist we create new instance.
        if (ad == null) {
            ad = mAdManager.createNewAd(viewHolder.adContainer, mAdSection, staticAd.placement(),
                                        adapterPositionId);
            setBannerProperties(staticAd, ad);
        }
        else {
            ad.setContainer(viewHolder.adContainer);
            ad.setContainerHeight();
        }
        // Applied on every bind so that a changed disable flag also reaches reused banners.
        ad.setDisableLoad(mDisableAdLoad);

        // A banner from another section is left alone, and while the list is hidden the banner is
        // stopped. Only a visible banner in the current section notifies the listener.
        if (!ad.getAdSection().equals(mAdSection)) {
            TvAdLogger.d(TAG, "AdSection changed, do not refresh ad.");
        } else if (!mIsVisibleToUser) {
            TvAdLogger.d(TAG, "View is not in focus. Stop and close ad.");
            ad.stop();
        } else {
            if (mInflateListener != null) {
                mInflateListener.onAdInflated(ad);
            }

            // In test mode each placement class gets its own background colour and the first
            // matching class wins. Placements not listed keep the default colour.
            if (TvAdManager.RUN_AD_TEST) {
                int mockColor = Color.parseColor("#89DD99");
                Placement placement = staticAd.placement();

                if (placement instanceof PlacementPanoramaTop) {
                    mockColor = Color.GREEN;
                } else if (placement instanceof PlacementPanorama1) {
                    mockColor = Color.YELLOW;
                } else if (placement instanceof PlacementPanorama3) {
                    mockColor = Color.GRAY;
                } else if (placement instanceof PlacementPanorama4) {
                    mockColor = Color.BLUE;
                } else if (placement instanceof PlacementPanoramaBottom) {
                    mockColor = Color.RED;
                } else if (placement instanceof PlacementCategoriesTop) {
                    mockColor = Color.parseColor("#898999");
                } else if (placement instanceof PlacementCategoriesNotTop) {
                    mockColor = Color.parseColor("#898999");
                }

                ad.setBackground(mockColor);
            }
        }
    }

    /**
     * Repeatable ads sit at firstAdIndex plus each positive multiple of the interval; firstAdIndex
     * itself is not an ad. Example: position 3, offset 0, top offset 1 and span offset 0 give a
     * first index of 4, so with interval 5 the ads are at 9, 14 and so on. A zero interval makes
     * the modulo throw.
     */
    private boolean isRepeatableAd(int position) {
        if (mRepeatableAd != null) {
            int firstAdIndex = (mRepeatableAd.position() + mRepeatableAd.offset() + mListTopOffset) - mSpanOffset;
            int adIndex = position - firstAdIndex;

            if (adIndex > 0 && adIndex % mRepeatableAd.repeatInterval() == 0) {
                return true;
            }
        }

        return false;
    }

    private boolean isStaticAd(int position) {
        return getStaticAd(position) != null;
    }

    /**
     * Posted to the main looper, so the scroll runs after the current callback returns instead of
     * inside it.
     */
    private void scrollToShowHeaderAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                mRecyclerView.scrollToPosition(0);
            }
        });
    }

    /**
     * Order matters: startCollapsed is applied after the init height, so it wins and the banner
     * starts at height 0 even when ads are not collapsed.
     */
    private void setBannerProperties(StaticAd staticAd, TvAdBanner ad) {
        //Init ad with correct height
        if (!mCollapseAds) {
            ad.setAndApplyInitHeight(INIT_AD_HEIGHT);
        }

        if (staticAd.startCollapsed()) {
            ad.setAndApplyInitHeight(0);
        }
        ad.setDefaultHeight(staticAd.defaultHeight());
        //When a new ad is created, this is set to true
        ad.setAnimate(true);
    }

    /**
     * Rebuilds every static ad key from the ad's own position rather than its old key. The key is
     * its position minus one, plus its offset, the top offset and its index i, which counts the
     * ads before it. Example: ads at positions 3 and 6 with no offsets get keys 2 and 6. A
     * RepeatableAd found in the array becomes mRepeatableAd.
     */
    void calculateAdPositions() {
        if (!mSkipDestroyAdsOnRecalculation) {
            mAdManager.destroyAdSection(mAdSection);
        }

        // The new keys go into a fresh array because putting changed keys into the array being
        // iterated would reorder it mid-loop.
        SparseArray<StaticAd> correctedAdSparseArray = new SparseArray<>();
        for (int i = 0; i < mStaticAds.size(); i++) {
            StaticAd ad = mStaticAds.valueAt(i);
            int position = ad.position() - 1;
            if (ad instanceof RepeatableAd) {
                mRepeatableAd = (RepeatableAd) ad;
            }

            if (mOffsetProvider != null) {
                int offset = getOffsetProviderOffset(position);
                ad = ad.withOffset(offset);
            }

            // A position of Integer.MAX_VALUE is left unshifted so that it stays the bottom key.
            if (position != Integer.MAX_VALUE) {
                position = position + ad.offset() + mListTopOffset + i;
            }

            // Negative keys are clamped to 0, and ads landing on the same key keep only the last
            // one put.
            int correctedSparseIndex = Math.max(0, position);
            correctedAdSparseArray.put(correctedSparseIndex, ad);
        }

        mStaticAds.clear();
        mStaticAds = correctedAdSparseArray;
    }

    /**
     * Stores the flag for banners created later, via setBannerProperties, and resizes the
     * section's existing banners now. Without an ad manager only the flag is stored, and
     * setAdManager applies it.
     */
    public void collapseAds(boolean collapse) {
        mCollapseAds = collapse;

        if (mAdManager != null) {
            SparseArray sparseArray = mAdManager.getAdsForSection(mAdSection);
            for (int i = 0; i < sparseArray.size(); i++) {
                int key = sparseArray.keyAt(i);
                TvAdBanner adView = (TvAdBanner) sparseArray.get(key);
                adView.setAndApplyInitHeight(collapse ? 0 : INIT_AD_HEIGHT);
            }
        }
    }

    public int getAdsCount() {
        return mAdsCount;
    }

    public TvAdAdapterBuilder getBuilder() {
        return mBuilder;
    }

    public int getHeaderItemOffset(int adapterPosition) {
        return getCorrectPosition(adapterPosition);
    }

    public int getInternalAdapterPositionFromOuterPos(int position) {
        return getCorrectPosition(position);
    }

    @Override
    public int getItemCount() {
        // getWrappedAdapterCount runs before mAdsCount is read, so a pending recalculation updates
        // the ad count that is added.
        return mValid ? getWrappedAdapterCount() + mAdsCount : 0;
    }

    /**
     * Ad rows derive their id from their position plus a fixed offset that differs for repeatable
     * and static ads. Content rows use the wrapped adapter's id at the mapped index.
     */
    @Override
    public long getItemId(int adapterPosition) {
        if (isRepeatableAd(adapterPosition)) {
            return adapterPosition + 79898;
        } else if (isStaticAd(adapterPosition)) {
            return adapterPosition + 99898;
         }

        int position = getCorrectPosition(adapterPosition);
        return mAdapter.getItemId(position);
    }

    public int getItemOffset(int position) {
        return getCorrectPosition(position);
    }

    /**
     * Content rows keep the wrapped adapter's view types, and every ad row shares AD_CONTAINER.
     */
    @Override
    public int getItemViewType(int adapterPosition) {
        if (isAd(adapterPosition)) {
            return AD_CONTAINER;
        }

        int position = getCorrectPosition(adapterPosition);
        return mAdapter.getItemViewType(position);
    }

    RecyclerView.LayoutManager getLayoutManager() {
        return mRecyclerView.getLayoutManager();
    }

    public T getOriginalAdapter() {
        return mAdapter;
    }

    /**
     * Scans the inclusive range and returns the first ad row whose banner exists and is not a
     * header, or -1. Negative positions are skipped.
     */
    public int getVisibleAdPosition(int start, int end) {
        for (int i = start; i <= end; i++) {
            if (i >= 0 && isAd(i)) {
                TvAdBanner ad = mAdManager.getAd(mAdSection, i);
                if (ad != null && !ad.isHeader()) {
                    return i;
                }
            }
        }

        return -1;
    }

    public boolean isAd(int adapterPosition) {
        return isRepeatableAd(adapterPosition) || isStaticAd(adapterPosition);
    }

    public boolean isHeaderAd(int position) {
        return getTopAd(position) != null;
    }

    /**
     * Non-ad types are created by the wrapped adapter, so its holders reach its own bind
     * unchanged.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parentViewGroup, int viewType) {
        if (viewType != AD_CONTAINER) {
            return mAdapter.onCreateViewHolder(parentViewGroup, viewType);
        }

        final Context context = parentViewGroup.getContext();
        final LayoutInflater layoutInflater = LayoutInflater.from(context);
        final View view = layoutInflater.inflate(AppResources.layout.ad, parentViewGroup, false);
        return new AdContainerViewHolder(view);
    }

    /**
     * Saves the layout manager's state under KEY_SAVED_INSTANCE. Nothing is saved without a
     * recycler view or a bundle.
     */
    public void onSaveInstanceState(Bundle outState) {
        if (mRecyclerView == null) {
            return;
        }

        if (outState != null) {
            Parcelable state = mRecyclerView.getLayoutManager().onSaveInstanceState();
            outState.putParcelable(KEY_SAVED_INSTANCE, state);
        }
    }

    /**
     * Setting the sentinel makes the next count query recompute ad positions even if the size is
     * unchanged.
     */
    void resetItemsCount() {
        mWrappedAdapterCount = Integer.MIN_VALUE;
    }

    /**
     * Needs setSavedInstanceState to have supplied a state first; otherwise it does nothing.
     */
    public void restoreScrollPosition() {
        if (mRecyclerView == null || mSavedInstanceState == null) {
            return;
        }

        mRecyclerView.getLayoutManager().onRestoreInstanceState(mSavedInstanceState);
    }

    /**
     * One shared instance, so setAdManager can remove and re-add exactly this callback.
     */
    private final TvAdCallback adtechAdCallback = new TvAdCallback() {
        @Override
        public void onAdCogwheelClicked(TvAdBanner adView) {

        }

        // Maps the collapsed banner's position to a static ad key and refreshes that row only if a
        // static ad is stored there.
        @Override
        public synchronized void onAdCollapsed(TvAdBanner view) {
            super.onAdCollapsed(view);

            int position = view.getPosition();
            int bottomAdKey = Integer.MAX_VALUE;
            int adKey = position;

            // The position wrapped count minus ad count plus one is treated as the bottom ad,
            // which is stored under Integer.MAX_VALUE. Example: 10 items and 2 ads map position 9
            // to the bottom key.
            if ((getWrappedAdapterCount() - mAdsCount + 1) == position) {
                adKey = bottomAdKey;
            }

            StaticAd ad = mStaticAds.get(adKey);
            if (ad != null) {
                notifyItemChanged(position);
            }
        }

        @Override
        public synchronized void onAdLoaded(TvAdBanner view) {
            super.onAdLoaded(view);

            // Only header banners react. If item 1, just below the header row, is the first
            // completely visible item, the header is scrolled back into view. Staggered grids use
            // the first span's entry, and other layout managers leave -1, so no scroll happens.
            if (view.isHeader()) {
                RecyclerView.LayoutManager manager = mRecyclerView.getLayoutManager();
                int firstVisibleItem = -1;

                if (manager instanceof StaggeredGridLayoutManager) {
                    int[] spanPositions = new int[((StaggeredGridLayoutManager) manager).getSpanCount()];
                    ((StaggeredGridLayoutManager) manager).findFirstCompletelyVisibleItemPositions(spanPositions);
                    firstVisibleItem = spanPositions[0];
                } else if (manager instanceof LinearLayoutManager) {
                    firstVisibleItem = ((LinearLayoutManager) manager).findFirstCompletelyVisibleItemPosition();
                }

                //If the item right after the header is the first visible one, scroll to show the header
                if (firstVisibleItem == 1) {
                    scrollToShowHeaderAd();
                }

                TvAdLogger.d(TAG, "First visible item: %d", firstVisibleItem);
            }
        }
    };

    /**
     * Removing the callback before adding it keeps repeated calls from stacking it, and an active
     * collapse flag is applied to the banners already in the section.
     */
    void setAdManager(TvAdManager adManager) {
        mAdManager = adManager;
        mAdManager.removeTvAdtechAdCallback(adtechAdCallback);
        mAdManager.addTvAdtechAdCallback(adtechAdCallback);

        if(mCollapseAds) {
            collapseAds(true);
        }
    }

    public void setAdSection(final String adSection) {
        mAdSection = adSection;
    }

    public void setBuilder(TvAdAdapterBuilder<T> builder) {
        mBuilder = builder;
    }

    void setDisableAdLoad(boolean disableAdLoad) {
        mDisableAdLoad = disableAdLoad;
    }

    /**
     * Forwarded to the wrapped adapter, whose ids getItemId returns for content rows.
     */
    @Override
    public void setHasStableIds(boolean hasStableIds) {
        super.setHasStableIds(hasStableIds);
        mAdapter.setHasStableIds(hasStableIds);
    }

    void setListBottomOffset(int offset) {
        mListBottomOffset = offset;
    }

    void setListTopOffset(int offset) {
        mListTopOffset = offset;
    }

    void setOffsetProvider(TvAdAdapterBuilder.OffsetProvider offsetProvider) {
        mOffsetProvider = offsetProvider;
    }

    void setOnAdInflatedListener(OnAdInflatedListener inflateListener) {
        mInflateListener = inflateListener;
    }

    void setRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
    }

    /**
     * A null bundle leaves any previously read state in place.
     */
    public void setSavedInstanceState(Bundle state) {
        if (state != null) {
            mSavedInstanceState = state.getParcelable(KEY_SAVED_INSTANCE);
        }
    }

    public void setSkipDestroyAdsOnRecalculation(boolean skipDestroyAdsOnRecalculation) {
        mSkipDestroyAdsOnRecalculation = skipDestroyAdsOnRecalculation;
    }

    /**
     * Keys each ad at its position minus one, never below 0. Ads sharing a key keep the last one,
     * and calculateAdPositions later shifts these raw keys.
     */
    void setStaticAds(List<StaticAd> staticAds) {
        mStaticAds.clear();
        for (StaticAd ad : staticAds) {
            int position = Math.max(0, ad.position() - 1);
            mStaticAds.put(position, ad);
        }
    }

    public void setVisibleToUser(boolean isVisibleToUser) {
        mIsVisibleToUser = isVisibleToUser;
    }

    /**
     * Converts each wrapped adapter notification into outer positions after recalculating ad
     * positions, so RecyclerView sees ad rows shift with the content.
     */
    private class ForwardingDataSetObserver extends RecyclerView.AdapterDataObserver {

        /**
         * Validity is read first, then the count cache is zeroed so that the next query
         * recalculates whenever the wrapped adapter is not empty.
         */
        @Override
        public void onChanged() {
            mValid = getWrappedAdapterCount() > 0;
            mWrappedAdapterCount = 0;
            mAdsCount = 0;

            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            mValid = getWrappedAdapterCount() > 0;
            calculateAdPositions();
            // Example: with a static ad at key 2, a change at wrapped index 3 of 2 items has one
            // ad before its start and one before its end. That gives outer start 4 and size 2,
            // covering outer rows 4 and 5.
            int adCountToStart = getAdItemsCount(0, positionStart + 1);
            int adCountToEnd = getAdItemsCount(0, positionStart + itemCount + 1);

            positionStart = positionStart + adCountToStart;
            int adRangeSize = itemCount + (adCountToEnd - adCountToStart);
            int itemCountWithAds = positionStart + adRangeSize;

            notifyItemRangeChanged(positionStart, itemCountWithAds - positionStart);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            mValid = getWrappedAdapterCount() > 0;

            if (mRecyclerView != null) {
                // Scrolling is stopped before positions shift under the inserted rows.
                mRecyclerView.stopScroll();
            }

            calculateAdPositions();
            int adCountToStart = getAdItemsCount(0, positionStart + 1);
            int adCountToEnd = getAdItemsCount(0, positionStart + itemCount + 1);

            positionStart = positionStart + adCountToStart;
            int adRangeSize = itemCount + (adCountToEnd - adCountToStart);
            int itemCountWithAds = positionStart + adRangeSize;

            notifyItemRangeInserted(positionStart, itemCountWithAds - positionStart);
        }

        /**
         * Only a single move is reported, from and to each shifted by the ad rows before them;
         * itemCount is not applied.
         */
        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            mValid = getWrappedAdapterCount() > 0;
            calculateAdPositions();

            int adCountToFromPosition = getAdItemsCount(0, fromPosition + 1);
            int adCountToToPosition = getAdItemsCount(0, toPosition + 1);
            fromPosition += adCountToFromPosition;
            toPosition += adCountToToPosition;

            notifyItemMoved(fromPosition, toPosition);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            mValid = getWrappedAdapterCount() > 0;
            calculateAdPositions();
            // Ad counts are taken after recalculation, so they reflect the layout after removal.
            int adCountToStart = getAdItemsCount(0, positionStart + 1);
            int adCountToEnd = getAdItemsCount(0, positionStart + itemCount + 1);

            positionStart = positionStart + adCountToStart;
            int rangeSize = itemCount + (adCountToEnd - adCountToStart);
            int itemCountWithAds = positionStart + rangeSize;

            notifyItemRangeRemoved(positionStart, itemCountWithAds - positionStart);
        }
    }

}
