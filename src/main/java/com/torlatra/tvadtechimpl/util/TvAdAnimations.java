/*
 * Helper animations for views: fades that toggle visibility, and height changes that resize a
 * view's layout params, some combined with a fade or a scale. Fades drive the view's
 * ViewPropertyAnimator and keep it on a hardware layer and in transient state while running.
 * Height changes build a ValueAnimator with the private resize and wrap it in an AnimatorSet whose
 * listener resets the layer type after the end. Caller callbacks attach to that set. For a null
 * view the public height methods call each non-null callback's onAnimationEnd with a null animator
 * and return null.
 */
package com.torlatra.tvadtechimpl.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;

import androidx.core.view.ViewCompat;

public class TvAdAnimations {

    /**
     * Passing -1 as a duration leaves the animator's default duration in place.
     */
    private static final int DEFAULT_DURATION = -1;
    private static final int NO_DELAY = 0;

    /**
     * Length of each height change; collapseAndFadeOut and expand pair it with
     * FADE_DURATION_MILLI, so those sets last 800 ms.
     */
    private static final long RESIZE_DURATION_MILLI = 200L;
    public static final long FADE_DURATION_MILLI = 800L;

    /**
     * Fades in with no delay and starts at once; a null view does nothing.
     */
    public static void fadeIn(final View fadeIn, final int duration) {
        if (fadeIn == null) {
            return;
        }
        fadeIn(fadeIn, duration, NO_DELAY, null).start();
    }

    public static void fadeIn(final View fadeIn, final int duration,
                              final AnimatorListenerAdapter callback) {
        if (fadeIn == null) {
            return;
        }
        fadeIn(fadeIn, duration, NO_DELAY, callback).start();
    }

    /**
     * Unlike the other overloads, this returns the started animator, or null for a null view, so
     * callers can cancel or chain it.
     */
    public static ViewPropertyAnimator fadeIn(final View fadeIn, final int duration,
                                              final int delay) {
        ViewPropertyAnimator animator = fadeIn(fadeIn, duration, delay, null);
        if (animator != null) {
            animator.start();
        }
        return animator;
    }

    /**
     * Builds the fade but does not start it; alpha is set to 0 first so the fade runs from
     * transparent. A view has one ViewPropertyAnimator, so cancel stops a fade still running on
     * it, and setListener replaces that animator's listener.
     */
    private static ViewPropertyAnimator fadeIn(final View fadeIn, final int duration,
                                               final int delay,
                                               final AnimatorListenerAdapter callback) {
        if (fadeIn == null) {
            return null;
        }
        fadeIn.setAlpha(0f);
        final ViewPropertyAnimator animator = fadeIn.animate();
        animator.cancel();
        animator.setStartDelay(delay);
        animator
                .alpha(1f)
                .setListener(new AnimatorListenerAdapter() {
                    // Layer type saved at start, so the end handler can restore it after the
                    // hardware layer used during the fade.
                    private int layerType;

                    @Override
                    public void onAnimationCancel(final Animator animation) {
                        // A cancelled fade-in jumps to full opacity.
                        fadeIn.setAlpha(1f);
                        if (callback != null) {
                            callback.onAnimationCancel(animation);
                        }
                    }

                    @Override
                    public void onAnimationEnd(final Animator animation) {
                        fadeIn.setLayerType(layerType, null);
                        ViewCompat.setHasTransientState(fadeIn, false);

                        if (callback != null) {
                            callback.onAnimationEnd(animation);
                        }
                    }

                    @Override
                    public void onAnimationStart(final Animator animation) {
                        // The view becomes visible only when the fade actually starts, which
                        // matters when a start delay is set.
                        fadeIn.setVisibility(View.VISIBLE);
                        // Transient state keeps recycling containers such as list adapters from
                        // reusing the view mid-fade; onAnimationEnd clears it.
                        ViewCompat.setHasTransientState(fadeIn, true);

                        layerType = fadeIn.getLayerType();
                        fadeIn.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                    }
                });
        if (duration != DEFAULT_DURATION) {
            animator.setDuration(duration);
        }
        return animator;
    }

    /**
     * Fades out with no callback; the view ends GONE.
     */
    public static void fadeOut(final View fadeOut, final int duration) {
        fadeOut(fadeOut, duration, null);
    }

    public static void fadeOut(final View fadeOut, final int duration,
                               final AnimatorListenerAdapter callback) {
        if (fadeOut == null) {
            return;
        }
        // Runs from full opacity to 0. Both cancel and end leave the view GONE, but only end
        // restores the saved layer type and clears transient state. A null view does nothing, and
        // the callback is not called.
        fadeOut.setAlpha(1f);
        final ViewPropertyAnimator animator = fadeOut.animate();
        animator.cancel();
        animator.alpha(0).setListener(new AnimatorListenerAdapter() {
            private int layerType;

            @Override
            public void onAnimationCancel(final Animator animation) {
                fadeOut.setVisibility(View.GONE);
                fadeOut.setAlpha(0f);
                if (callback != null) {
                    callback.onAnimationCancel(animation);
                }
            }

            @Override
            public void onAnimationEnd(final Animator animation) {
                fadeOut.setVisibility(View.GONE);
                fadeOut.setLayerType(layerType, null);
                ViewCompat.setHasTransientState(fadeOut, false);

                if (callback != null) {
                    callback.onAnimationEnd(animation);
                }
            }

            @Override
            public void onAnimationStart(final Animator animation) {
                ViewCompat.setHasTransientState(fadeOut, true);

                layerType = fadeOut.getLayerType();
                fadeOut.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            }
        });
        if (duration != DEFAULT_DURATION) {
            animator.setDuration(duration);
        }
        animator.start();
    }

    /**
     * Animates the layout height as integers from heightFrom to heightTo, writing each value
     * through setLayoutParams; the end listener writes heightTo again so the view lands on the
     * exact target. From 400 to 0 over 200 ms with the default accelerate-decelerate interpolator,
     * the height is 200 at 100 ms.
     */
    private static ValueAnimator resize(final View view,
                                        final int heightFrom,
                                        final int heightTo) {

        ValueAnimator animation = ValueAnimator.ofInt(heightFrom, heightTo);

        final ViewGroup.LayoutParams lp = view.getLayoutParams();

        animation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                lp.height = (int) valueAnimator.getAnimatedValue();
                view.setLayoutParams(lp);
            }
        });

        animation.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                lp.height = heightTo;
                view.setLayoutParams(lp);
            }

        });

        return animation;
    }

    /**
     * Moves the view from its current height to heightTo over 200 ms. Callbacks are added to the
     * set after the layer-reset listener, so they receive the set's start, cancel and end events.
     */
    public static AnimatorSet collapse(View container, int heightTo,
                                       AnimatorListenerAdapter... callbacks) {
        if (container != null) {
            container.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            final int heightFrom = container.getHeight();
            ValueAnimator animation = resize(container, heightFrom, heightTo);
            animation.setDuration(RESIZE_DURATION_MILLI);

            final View boundView = container;
            AnimatorSet set = new AnimatorSet();
            set.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(Animator animation) {
                    super.onAnimationCancel(animation);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // Posting defers the switch back to no layer until the view's message queue
                    // next runs.
                    boundView.post(new Runnable() {
                        @Override
                        public void run() {
                            boundView.setLayerType(View.LAYER_TYPE_NONE, null);
                        }
                    });
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                }
            });
            for (AnimatorListenerAdapter callback : callbacks) {
                if (callback != null)
                    set.addListener(callback);
            }
            set.play(animation);
            set.start();
            return set;
        }

        for (AnimatorListenerAdapter callback : callbacks) {
            if (callback != null)
                callback.onAnimationEnd(null);
        }
        return null;
    }

    /**
     * Plays the 200 ms height change and an 800 ms alpha fade from 1 to 0 together, so the set and
     * its callbacks end after 800 ms; alpha is left at 0 afterwards.
     */
    public static AnimatorSet collapseAndFadeOut(final View boundView, int heightTo,
                                                 AnimatorListenerAdapter... callbacks) {
        if (boundView != null) {
            boundView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            final int heightFrom = boundView.getHeight();
            ValueAnimator heightAnimation = resize(boundView, heightFrom, heightTo);
            heightAnimation.setDuration(RESIZE_DURATION_MILLI);

            ObjectAnimator alphaAnimation = ObjectAnimator.ofFloat(boundView, "alpha", 1f, 0f);
            alphaAnimation.setDuration(FADE_DURATION_MILLI);

            AnimatorSet set = new AnimatorSet();
            set.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(Animator animation) {
                    super.onAnimationCancel(animation);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    boundView.post(new Runnable() {
                        @Override
                        public void run() {
                            boundView.setLayerType(View.LAYER_TYPE_NONE, null);
                        }
                    });
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                }
            });
            for (AnimatorListenerAdapter callback : callbacks) {
                if (callback != null)
                    set.addListener(callback);
            }
            set.play(heightAnimation).with(alphaAnimation);
            set.start();
            return set;
        }

        for (AnimatorListenerAdapter callback : callbacks) {
            if (callback != null)
                callback.onAnimationEnd(null);
        }
        return null;
    }

    /**
     * Works like collapse but returns early when the view already has the target height.
     */
    public static AnimatorSet resize(final View container, int heightTo,
                                     AnimatorListenerAdapter... callbacks) {
        if (container != null) {
            container.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            final int heightFrom = container.getHeight();
            // At equal heights nothing animates: callbacks get onAnimationEnd(null) at once, the
            // hardware layer set above is dropped right away and null is returned.
            if (heightFrom == heightTo) {
                for (AnimatorListenerAdapter ca : callbacks) {
                    if (ca != null)
                        ca.onAnimationEnd(null);
                }

                container.setLayerType(View.LAYER_TYPE_NONE, null);
                return null;
            }

            ValueAnimator animation = resize(container, heightFrom, heightTo);
            animation.setDuration(RESIZE_DURATION_MILLI);

            final View tmp = container;
            AnimatorSet set = new AnimatorSet();
            set.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(Animator animation) {
                    super.onAnimationCancel(animation);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    tmp.post(new Runnable() {
                        @Override
                        public void run() {
                            tmp.setLayerType(View.LAYER_TYPE_NONE, null);
                        }
                    });
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                }
            });
            for (AnimatorListenerAdapter callback : callbacks) {
                if (callback != null)
                    set.addListener(callback);
            }
            set.play(animation);
            set.start();
            return set;
        }

        for (AnimatorListenerAdapter callback : callbacks) {
            if (callback != null)
                callback.onAnimationEnd(null);
        }
        return null;
    }

    /**
     * Resizes to heightTo over 200 ms while fading alpha from 0 to 1 over 800 ms; the single
     * callback is added before the layer-reset listener.
     */
    public static AnimatorSet expand(final View container, int heightTo,
                                     AnimatorListenerAdapter callback) {
        if (container != null) {
            container.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            final int heightFrom = container.getHeight();
            ValueAnimator animation = resize(container, heightFrom, heightTo);
            animation.setDuration(RESIZE_DURATION_MILLI);

            // The explicit start value of 0 makes the view transparent when the set starts, even
            // if it was visible.
            ObjectAnimator alphaAnimation = ObjectAnimator.ofFloat(container, "alpha", 0f, 1f);
            alphaAnimation.setDuration(FADE_DURATION_MILLI);

            final View boundView = container;

            AnimatorSet set = new AnimatorSet();
            if (callback != null) {
                set.addListener(callback);
            }
            set.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(Animator animation) {
                    super.onAnimationCancel(animation);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    boundView.post(new Runnable() {
                        @Override
                        public void run() {
                            boundView.setLayerType(View.LAYER_TYPE_NONE, null);
                        }
                    });
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                }
            });
            set.play(animation).with(alphaAnimation);
            set.start();
            return set;
        }

        if (callback != null) {
            callback.onAnimationEnd(null);
        }
        return null;
    }

    /**
     * Shorthand that passes no callback and discards the returned set.
     */
    public static void expand(final ViewGroup container, int heightTo) {
        expand(container, heightTo, null);
    }

    /**
     * Sets the scale to from right away, then plays the scale to `to` and, after it, the height
     * change. The set's duration applies to both children, so each takes 200 ms, about 400 ms in
     * total. root must be non-null, and callback receives only onAnimationEnd.
     */
    public static void expandAndScale(final View root, final int height, final float from, final float to, final AnimatorListenerAdapter callback) {
        root.setScaleX(from);
        root.setScaleY(from);
        // One-element arrays let the start listener record values that the update listener reads,
        // since anonymous classes can capture only effectively final locals.
        final int[] heightFrom = new int[1];
        final int[] heightDelta = new int[1];
        ValueAnimator heightAnimation = ValueAnimator.ofFloat(0f, 1f);
        heightAnimation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);

                // The start height is read when the height animation starts, after the scale has
                // finished, not when expandAndScale is called.
                heightFrom[0] = root.getHeight();
                heightDelta[0] = height - heightFrom[0];
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (callback != null)
                    callback.onAnimationEnd(animation);
            }
        });
        heightAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                final float value =
                        (Float) animator.getAnimatedValue();

                ViewGroup.LayoutParams lp = root.getLayoutParams();
                // Linear step from the start height: from 0 to 300, a value of 0.5 gives 150.
                lp.height = (int) (heightFrom[0] + heightDelta[0] * value);
                root.requestLayout();
            }
        });

        // Only end values are given, so the scale animates from the current scale, which was just
        // set to from.
        PropertyValuesHolder scaleXPvh = PropertyValuesHolder.ofFloat("scaleX", to);
        PropertyValuesHolder scaleYPvh = PropertyValuesHolder.ofFloat("scaleY", to);
        ObjectAnimator scaleAnimation = ObjectAnimator.ofPropertyValuesHolder(root, scaleXPvh, scaleYPvh);

        AnimatorSet set = new AnimatorSet();
        set.setDuration(RESIZE_DURATION_MILLI);
        set.play(heightAnimation).after(scaleAnimation);
        set.start();
    }
}
