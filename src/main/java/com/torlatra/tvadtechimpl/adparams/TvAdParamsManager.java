/*
 * Factory that returns a new, empty AppNexusAdParams as the base AdParams.
 */
package com.torlatra.tvadtechimpl.adparams;

public class TvAdParamsManager {
    public static AdParams generateBaseAdParams() {
        return new AppNexusAdParams();
    }
}
