/*
 * Shows a titled horizontal strip of recommended programs and reports clicks on them.
 * showRecommendations drops recommendations that have no programs and turns the first program of
 * each remaining one into a PlayMetaData item for HorizontalPlayScrollView; it hides the section
 * when none remain. A click looks up the recommendation by its index in the strip, posts a logging
 * record through Retrofit, sends an analytics event and hands a fresh Program to the
 * RecommendationClickListener. The filtered list kept in recommendations is the one the click
 * indices refer to, so it has to stay in the same order as the items given to setItems.
 */
package com.torlatra.app.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.torlatra.app.R;
import com.torlatra.app.App;
import com.torlatra.app.api.v2.TvApiLoggerInterface;
import com.torlatra.app.api.v2.models.PlayMetaData;
import com.torlatra.app.api.v2.models.Program;
import com.torlatra.app.api.v2.models.Recommendation;
import com.torlatra.app.api.v2.models.RecommendationLogging;
import com.torlatra.app.ui.widgets.horizontalplayscroll.HorizontalPlayScrollView;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tracking.EventTracker;

import app.util2.CollectionUtils;
import app.util2.Logger;

import javax.inject.Inject;
import javax.inject.Provider;

public class RecommendationSectionView extends LinearLayout {

    private final static String TAG = "RecommendationSectionView";
    /**
     * Null in the layout preview, because the lookups in initView are skipped there.
     */
    HorizontalPlayScrollView scrollView;
    TextViewPlus titleView;
    private RecommendationClickListener clickListener;
    @Inject
    protected Provider<TvApiLoggerInterface> loggerProvider;

    /**
     * The filtered recommendations, in the same order as the strip items.
     */
    private List<Recommendation> recommendations;

    public RecommendationSectionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecommendationSectionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Does nothing unless both programs are present. The record carries the origin id, the
     * recommended id, the recommendation's strategy and the clicked index.
     */
    private void logRecommendationClick(Recommendation recommendation, Program program, Program recommendedProgram, int index) {
        if (program == null || recommendedProgram == null) {
            return;
        }

        RecommendationLogging recommendationLogging = new RecommendationLogging(
                program.getId(),
                recommendedProgram.getId(),
                recommendation.getStrategy(),
                index);

        Call<ResponseBody> call = loggerProvider.get().postRecommendationData(recommendationLogging);
        // Sent asynchronously; the outcome is only logged and never affects the click handling.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // isSuccessful is true only for HTTP 2xx codes; any other status takes the error
                // log.
                if (response.isSuccessful()) {
                    Logger.logDebug(TAG, "Recommendation logging sent with success for program: " + recommendedProgram.getTitle());
                } else {
                    Logger.logError(TAG, "Failed to do extra logging on recommendation click for program: " + recommendedProgram.getTitle());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Logger.logError(TAG, "Failed to do extra logging on recommendation click for program: " + recommendedProgram.getTitle());
            }
        });
    }

    private void trackRecommendation(Program originatedFrom, Program program) {
        if (originatedFrom == null || program == null) {
            return;
        }
        EventTracker.INSTANCE.trackEvent(getResources().getString(R.string.analytics_recommendation_click),
                program.getTitle(),
                originatedFrom.getTitle());
    }

    private void initView() {
        // The layout is inflated even in preview mode, but the view lookups, injection and styling
        // run only at runtime.
        inflate(getContext(), R.layout.view_recommendation_section, this);
        if (!isInEditMode()) {
            scrollView = (HorizontalPlayScrollView) findViewById(R.id.recommendation_scroll_view);
            titleView = (TextViewPlus) findViewById(R.id.recommendation_title);

            App.getInstance(getContext()).getComponent().inject(this);

            // Sets its own layout params: full width, with the height wrapping the content.
            setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            setOrientation(LinearLayout.VERTICAL);
            setPadding(0, this.getResources().getDimensionPixelSize(R.dimen.recommendation_section_padding_top), 0, 0);
        }
    }

    private static boolean hasPrograms(Recommendation element) {
        // True only when the program array is non-null and non-empty, which guarantees that get(0)
        // succeeds later.
        return !CollectionUtils.isNullOrEmpty(element.getProgramArray());
    }

    private void onRecommendationClick(Program originatedFrom, PlayMetaData metaData, int index) {
        // The index is a position in the filtered list. If three recommendations arrive and the
        // middle one has no programs, index 1 selects the third original recommendation.
        Recommendation recommendation = recommendations.get(index);
        // Uses the first program, the same one that showRecommendations placed in the strip.
        Program program = recommendation.getProgramArray().get(0);

        logRecommendationClick(recommendation, originatedFrom, program, index);
        trackRecommendation(originatedFrom, program);

        // The listener receives viewProgram, a copy built from the id that ignores user settings.
        Program viewProgram = new Program(program.getId());
        viewProgram.setIgnoreUserSettings(true);

        if (clickListener != null) {
            clickListener.onRecommendationClicked(viewProgram);
        }
    }

    private void onMoreClick(View view) {
        if (clickListener != null) {
            clickListener.onMoreClicked();
        }
    }

    public void showRecommendations(Program originatedFrom, List<Recommendation> recommendations) {
        // Guarded because scrollView is null in the layout preview.
        if (scrollView != null) {
            scrollView.clear();
        }

        List<Recommendation> availableRecommendations = new LinkedList<>();
        for (Recommendation recommendation : recommendations) {
            if (hasPrograms(recommendation)) {
                availableRecommendations.add(recommendation);
            }
        }
        this.recommendations = availableRecommendations;

        // Hidden when every recommendation was dropped, or when none were passed in.
        if (this.recommendations == null || this.recommendations.size() <= 0) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            titleView.setText(getResources().getString(R.string.recommendation_section_title));

            List<PlayMetaData> programItems = new LinkedList<>();

            for (Recommendation element : this.recommendations) {
                com.torlatra.app.api.v2.models.Program program = element.getProgramArray().get(0);
                // The program's PlayProgram is given this program as its only entry, along with
                // the program's images and genres, before it goes into the strip.
                PlayMetaData item = program.getPlayProgram();
                item.setProgramArray(Collections.singletonList(program));
                item.setImageRelationArray(program.getImageRelationArray());
                item.setGenres(program.getGenres());
                programItems.add(program.getPlayProgram());
            }

            // The listener captures originatedFrom from this call, so a later call with a new
            // origin replaces it.
            scrollView.setOnProgramClickListener((PlayMetaData metaData, int index) -> RecommendationSectionView.this.onRecommendationClick(originatedFrom, metaData, index));
            scrollView.setItems(programItems);

            // The more button only forwards to the listener's onMoreClicked.
            scrollView.showMoreButton(getResources().getString(R.string.recommendation_more_button), RecommendationSectionView.this::onMoreClick);
        }
    }

    public void setParentIdToDisallowTouch(int resId) {
        scrollView.setParentIdToDisallowScroll(resId);
    }

    public void setRecommendationClickListener(RecommendationClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Both callbacks are optional; a click with no listener set still logs and tracks the
     * recommendation.
     */
    public interface RecommendationClickListener {
        void onRecommendationClicked(Program program);

        void onMoreClicked();
    }
}
