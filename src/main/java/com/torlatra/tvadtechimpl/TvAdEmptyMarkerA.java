/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package com.torlatra.tvadtechimpl;

public final class TvAdEmptyMarkerA {
}
