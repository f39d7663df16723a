package com.torlatra.tvadtechimpl;

/**
 * The bool resource ids that the code names through AppResources; each is the entry that aapt
 * generates from src/main/res.
 */
public final class AppResources {
    /** Screen-type flags, values-sw600dp and values-sw720dp tell them apart. */
    public static final class bool {
        public static final int screen_type_phone = R.bool.screen_type_phone;
        public static final int screen_type_small_tablet = R.bool.screen_type_small_tablet;
        public static final int screen_type_tablet = R.bool.screen_type_tablet;

        private bool() {
        }
    }

    private AppResources() {
    }
}
