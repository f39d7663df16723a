/*
 * Declares an empty final class with no fields or methods.
 */
package com.torlatra.app;

public final class Sentinel {
}
