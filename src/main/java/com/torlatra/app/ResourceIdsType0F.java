/*
 * Groups two fixed int constants under one final class.
 */
package com.torlatra.app;

public final class ResourceIdsType0F {

    public static final int FIRST_ID = 2131689472;

    public static final int SECOND_ID = 2131689473;
}
