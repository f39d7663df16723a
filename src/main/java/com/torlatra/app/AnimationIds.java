/*
 * Two animation resource ids copied from R, usable wherever an anim id is expected, such as
 * AnimationUtils.loadAnimation. The class cannot be instantiated.
 */
package com.torlatra.app;

/**
 * The animation resource ids that the code names through AnimationIds; each is the entry that aapt
 * generates from src/main/res.
 */
public final class AnimationIds {
    public static final int background_animation = R.anim.background_animation;
    public static final int search_results_layout_animation = R.anim.search_results_layout_animation;

    private AnimationIds() {
    }
}
