/*
 * Groups three fixed int constants under one final class.
 */
package com.torlatra.app;

public final class ResourceIdsType08 {

    public static final int FIRST_ID = 2131230720;
    public static final int SECOND_ID = 2131230722;
    public static final int THIRD_ID = 2131230724;
}
