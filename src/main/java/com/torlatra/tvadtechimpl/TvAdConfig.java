package com.torlatra.tvadtechimpl;

import com.torlatra.tvadtechimpl.util.TvAdUtils;

/**
 * Shared ad constants. The height is fixed once at class load from the device type.
 */
public class TvAdConfig {

    /** The ads display height. On phone and tablet different */
    public static final int DEFAULT_AD_HEIGHT = (TvAdUtils.isPhone() ? 320 :
            240);


    /** Fraction of how much of ad must be visible before it is loaded */
    public static final double MIN_VISIBLE_TO_LOAD = 0.3;

    /**
     * These repeat the 320 and 240 used in DEFAULT_AD_HEIGHT.
     */
    private static final int DEFAULT_HEIGHT_PHONE_AD = 320;
    private static final int DEFAULT_HEIGHT_TABLET_AD = 240;
}
