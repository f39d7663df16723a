package app.util2;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

/**
 * Contains smart Animations
 */
public class AnimationUtils {

    /**
     * Measures the desired Height of a given view and animates the view towards the desired (to wrap_contents)
     *
     * @param view the view to animate
     * @return an animator that animates the views height towards the (wrap_content) height
     */
    public static Animator wrapContentAnimator(View view) {
        // Derives the width spec from the parent's width and the view's layout params, and measures
        // height as wrap_content; the view must already have layout params and a parent.
        View parent = (View) view.getParent();
        int widthSpec = ViewGroup.getChildMeasureSpec(
                View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY),
                parent.getPaddingLeft() + parent.getPaddingRight(), view.getLayoutParams().width);
        view.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        // The measured height already includes padding, so a 100px measure with 8px top and
        // bottom padding targets 100px.
        int desiredHeight = view.getMeasuredHeight();

        return expandAnimator(view, desiredHeight);
    }

    /**
     * Animates the height of a view smoothly to the specified desired value.
     *
     * @param labelContainer the view we want to smoothly change the height of
     * @param desiredHeight  the value we want our view to have
     * @return an animator that animates the views height to the desired height
     */
    public static Animator heightAnimator(View labelContainer, int desiredHeight) {
        // Starts from the current laid-out height, which is 0 for a view that has not been laid
        // out yet.
        ValueAnimator animator = ValueAnimator.ofInt(labelContainer.getHeight(), desiredHeight);
        animator.setInterpolator(new DecelerateInterpolator());

        animator.addUpdateListener((animation) -> updateHeight(labelContainer, animation));
        return animator;
    }

    private static void updateHeight(View labelContainer, ValueAnimator animation) {
        ViewGroup.LayoutParams params = labelContainer.getLayoutParams();
        // Writing the layout params alone does not resize the view; requestLayout applies each
        // animated frame.
        params.height = (int) animation.getAnimatedValue();
        labelContainer.requestLayout();
    }


    /**
     * Animates the height of a view smoothly to the specified desired value.
     *
     * @param labelContainer the view we want to smoothly change the height of
     * @return an animator that animates the views height to the desired height
     */
    public static Animator expandAnimator(View labelContainer, int desiredHeight) {
        int[] viewHeight = new int[]{labelContainer.getHeight(), desiredHeight};
        // Made visible before the animator starts, so the growth is seen from the start height.
        labelContainer.setVisibility(View.VISIBLE);
        ValueAnimator animator = ValueAnimator.ofInt(viewHeight);
        animator.addUpdateListener(a -> updateExpandHeight(labelContainer, a));
        return animator;
    }

    private static void updateExpandHeight(View labelContainer, ValueAnimator animation) {
        ViewGroup.LayoutParams params = labelContainer.getLayoutParams();
        params.height = (int) animation.getAnimatedValue();
        labelContainer.requestLayout();
    }
}
