/*
 * Connects a CarouselView's pager and left and right arrow views to its fields, and routes arrow
 * taps to onLeftClick and onRightClick. The arrow views are also kept here so unbind can detach
 * their click listeners after nulling the target's fields. A second unbind throws.
 */
package com.torlatra.app.ui.widgets.carousel;

import android.view.View;

import butterknife.Unbinder;

import com.torlatra.app.ui.widgets.InterceptViewPager;
import com.torlatra.app.ViewIds;

import butterknife.internal.DebouncingOnClickListener;
import viewbinding.ViewBindings;

/**
 * Binds the pager and both arrows, wiring arrow clicks through DebouncingOnClickListener so rapid
 * repeat taps are filtered.
 */
public class CarouselView_ViewBinding implements Unbinder {
    private CarouselView target;

    /**
     * Hold the left and right arrow views. unbind needs them because the target's own fields are
     * nulled first.
     */
    private View view2;
    private View view3;

    public CarouselView_ViewBinding(final CarouselView target, View source) {
        this.target = target;

        target.viewPager = ViewBindings.findRequiredViewAsType(source, ViewIds.carouselViewPager, "field 'mViewPager'", InterceptViewPager.class);

        // Required: a missing arrow view fails the binding instead of leaving the field null.
        final View outlineCarouselViewLeftContainer = ViewBindings.findRequiredView(source,
                ViewIds.carouselLeftArrow, "field 'mLeftArrow' and method 'leftArrowClicked'");
        target.leftButton = outlineCarouselViewLeftContainer;
        view2 = outlineCarouselViewLeftContainer;
        outlineCarouselViewLeftContainer.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View view) {
                // The view passed to the handler is the arrow that was tapped.
                target.onLeftClick(view);
            }
        });

        final View outlineCarouselViewRightContainer = ViewBindings.findRequiredView(source,
                ViewIds.carouselRightArrow, "field 'mRightArrow' and method 'rightArrowClicked'");
        target.rightButton = outlineCarouselViewRightContainer;
        view3 = outlineCarouselViewRightContainer;
        outlineCarouselViewRightContainer.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View view) {
                target.onRightClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        final CarouselView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.viewPager = null;
        target.leftButton = null;
        target.rightButton = null;

        // Removing the listeners drops their captured references to the target, whose fields were
        // already cleared above.
        view2.setOnClickListener(null);
        view2 = null;
        view3.setOnClickListener(null);
        view3 = null;
    }
}
