/*
 * Copies ids from the package's R class into nested holder classes, so other code reaches them
 * through AppResources. Each holder, like the outer class, has a private constructor and serves
 * only as a namespace for its constants.
 */
package com.torlatra.tvadtechimpl;

/**
 * The bool, id and layout resource ids that the code names through AppResources; each is the entry that aapt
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

    public static final class ViewIds {
        /**
         * AdContainer and ad_container hold the same id, so either name finds the same view.
         */
        public static final int AdContainer = R.id.ad_container;
        public static final int ad_container = R.id.ad_container;
        public static final int button_cogwheel = R.id.button_cogwheel;
        public static final int image_logo_ad = R.id.image_logo_ad;
        public static final int menu = R.id.menu;

        private ViewIds() {
        }
    }

    public static final class layout {
        public static final int ad = R.layout.ad;
        public static final int layout_interstitial = R.layout.layout_interstitial;

        private layout() {
        }
    }

    private AppResources() {
    }
}
