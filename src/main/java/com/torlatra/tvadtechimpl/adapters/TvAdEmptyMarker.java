/*
 * Declares a final class with no fields or methods of its own.
 */
package com.torlatra.tvadtechimpl.adapters;

public final class TvAdEmptyMarker {

}
