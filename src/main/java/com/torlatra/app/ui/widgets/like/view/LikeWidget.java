/*
 * A like/dislike panel for one program: it shows both counts, a ring whose primary share is
 * dislikes out of the total, and two buttons that toggle the user's rating. setRating copies the
 * counts and the user's current choice from a LikeRating into fields, binds the views and
 * schedules the ring update. A click either updates the local counts at once and sends an add or
 * remove request through the injected presenter, or, when logged out, opens a login dialog and
 * remembers the action, which onLoginResult replays after a successful login. The presenter is
 * attached and detached along with the view's window.
 */
package com.torlatra.app.ui.widgets.like.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import com.torlatra.app.App;
import com.torlatra.app.R;
import com.torlatra.app.account.AccountManager;
import com.torlatra.app.api.v2.models.like.LikeRating;
import com.torlatra.app.ui.widgets.TextViewPlus;

import java.util.Locale;

import javax.inject.Inject;

import tracking.EventTracker;
import injection.LikeModule;
import likes.LikePresenter;
import likeview.LikeView;
import notloggedin.NotLoggedInDialogFragment;
import utils.ClickFeedback;
import app.util2.ViewUtils;

public class LikeWidget extends RelativeLayout implements LikeView {

    @Inject
    AccountManager accountManager;

    CircularLikeProgressBar progressBar;
    TextViewPlus dislikesCountView;
    TextViewPlus likesCountView;
    ImageView dislikeButton;
    ImageView likeButton;

    @Inject
    LikePresenter presenter;

    /**
     * Local copy of the user's choice; after any toggle at most one is true, and the counts are
     * adjusted against it without waiting for a response.
     */
    private boolean liked;
    private boolean disliked;

    private int likes;
    private int dislikes;

    private LikeRating rating;

    private String source;

    /**
     * Set when a click needed login and cleared once that toggle runs while logged in; if both are
     * set, onLoginResult replays only the like.
     */
    private boolean pendingDislike;
    private boolean pendingLike;


    public LikeWidget(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);

    }

    private void init(Context context) {
        inflate(context, R.layout.like_widget, this);

        if (!isInEditMode()) {
            progressBar = (CircularLikeProgressBar) findViewById(R.id.like_progress_bar);
            dislikesCountView = (TextViewPlus) findViewById(R.id.dislikes_count);
            likesCountView = (TextViewPlus) findViewById(R.id.likes_count);
            dislikeButton = (ImageView) findViewById(R.id.dislike_button);
            likeButton = (ImageView) findViewById(R.id.like_button);
            setBackgroundColor(getResources().getColor(R.color.like_widget_background));
            // Injection only happens when the context is or wraps a FragmentActivity; in any other
            // context accountManager and presenter stay null and clicks or attach would fail.
            FragmentActivity activity = ViewUtils.asFragmentActivity(context);
            if (activity != null) {
                App
                        .activityComponent(activity)
                        .likeComponent(new LikeModule(this))
                        .inject(this);
            }
            // Hidden until bindRating makes it visible with data.
            setVisibility(GONE);

        }
    }

    public void setRating(LikeRating rating, String source) {
        setRatingData(rating, source);
    }

    /**
     * The counts are stored in fields before bindRating because it writes the count texts from the
     * fields, not from the rating.
     */
    public void setRatingData(LikeRating rating, String source) {
        liked = rating.hasLiked();
        disliked = rating.hasDisliked();
        likes = rating.getLikes();
        dislikes = rating.getDislikes();
        bindRating(rating, source);
    }

    private void bindRating(LikeRating rating, String source) {
        this.rating = rating;
        this.source = source;
        setVisibility(VISIBLE);
        likesCountView.setText(String.format(Locale.getDefault(), "%d", likes));
        // The listeners capture this rating and source; a later setRating replaces them.
        likeButton.setOnClickListener(v -> onLikeClick(rating, source, v));
        dislikesCountView.setText(String.format(Locale.getDefault(), "%d", dislikes));
        dislikeButton.setOnClickListener(v -> onDislikeClick(rating, source, v));
        scheduleProgressUpdate(true);

    }

    /**
     * preAnimate adds a 500 ms delay when new data is bound; clicks pass false so the ring updates
     * at once, and both paths animate.
     */
    private void scheduleProgressUpdate(boolean preAnimate) {
        progressBar.postDelayed(new Runnable() {
            @Override
            public void run() {
                int progress;

                if (dislikes > 0 || likes > 0) {
                    // Casting before dividing avoids integer division: 3 dislikes and 9 likes give
                    // 3 / 12 * 100 = 25, so a quarter of the ring is primary; with no ratings the
                    // ring shows an even 50.
                    float fraction = (float) dislikes / (dislikes + likes) * 100;
                    progress = (int) fraction;

                } else {
                    progress = 50;
                }
                // The fields are read when the runnable runs, so changes made during the delay are
                // reflected.
                progressBar.setProgress(progress, true);
            }
        }, preAnimate ? 500 : 0);
    }

    private void onLikeClick(LikeRating rating, String source, View likeButton) {

        toggleLike(likeButton, rating.getProgramId(), source);


    }

    private void onDislikeClick(LikeRating rating, String source, View dislikeButton) {

        toggleDislike(dislikeButton, rating.getProgramId(), source);


    }


    @SuppressLint("SetTextI18n")
    private void toggleLike(View likeButton, int programId, String source) {
        if (accountManager.isLoggedIn()) {

            EventTracker.INSTANCE.trackEvent(getContext().getString(R.string.tracking_category_rating),
                           getContext().getString(R.string.tracking_action_like),
                           source);
            ClickFeedback.perform(likeButton);

            // Switching from a dislike moves one count across: 5 likes and 2 dislikes become 6 and
            // 1, and only addRating is sent.
            if (!liked) {
                presenter.addRating(programId, "like");
                likes++;
                if (disliked) {
                    dislikes--;
                }
                liked = true;
                disliked = false;
            } else {
                presenter.removeRating(programId, "like");
                likes--;
                liked = false;
                disliked = false;
            }

            likesCountView.setText(Integer.toString(likes));
            dislikesCountView.setText(Integer.toString(dislikes));
            scheduleProgressUpdate(false);

            // Cleared so onLoginResult does not replay this click again.
            pendingLike = false;
        } else {
            showLoginPrompt();
            pendingLike = true;
        }
    }

    private void showLoginPrompt() {
        // The dialog appears only when the context resolves to a FragmentActivity; the caller sets
        // its pending flag either way.
        NotLoggedInDialogFragment loginDialog = NotLoggedInDialogFragment.newInstance("rate");
        FragmentActivity activity = ViewUtils.asFragmentActivity(getContext());
        if (activity != null) {
            loginDialog.show(activity.getSupportFragmentManager(), "NotLoggedInDialog");
        }
    }


    @SuppressLint("SetTextI18n")
    private void toggleDislike(View dislikeButton, int programId, String source) {
        if (accountManager.isLoggedIn()) {
            EventTracker.INSTANCE.trackEvent(getContext().getString(R.string.tracking_category_rating),
                           getContext().getString(R.string.tracking_action_dislike),
                           source);
            ClickFeedback.perform(dislikeButton);
            // Mirrors toggleLike with roles swapped: 5 likes and 2 dislikes with a like in place
            // become 4 and 3.
            if (!disliked) {
                presenter.addRating(programId, "dislike");
                dislikes++;
                if (liked) {
                    likes--;
                }

                liked = false;
                disliked = true;

            } else {
                presenter.removeRating(programId, "dislike");
                dislikes--;
                liked = false;
                disliked = false;
            }

            likesCountView.setText(Integer.toString(likes));
            dislikesCountView.setText(Integer.toString(dislikes));

            scheduleProgressUpdate(false);

            pendingDislike = false;
        } else {
            showLoginPrompt();
            pendingDislike = true;
        }
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!isInEditMode()) {
            // Skipped in edit mode, where init never ran injection.
            presenter.onAttach();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (!isInEditMode()) {
            presenter.onDetach();
        }
    }

    @Override
    public void onLoginResult(boolean isLoggedIn) {
        if (isLoggedIn) {
            if (pendingLike) {
                toggleLike(likeButton, rating.getProgramId(), source);
            } else if (pendingDislike) {
                toggleDislike(dislikeButton, rating.getProgramId(), source);
            }
        }
    }
}
