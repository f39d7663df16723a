/*
 * Groups two fixed int constants under one final class.
 */
package com.torlatra.app;

public final class ResourceIdsType12 {

    public static final int FIRST_ID = 2131886083;

    public static final int SECOND_ID = 2131886084;
}
