/*
 * Empty marker interface that TvAdListener extends; it declares no methods.
 */
package com.torlatra.tvadtechimpl;

public interface TvAdBaseListener {
}
