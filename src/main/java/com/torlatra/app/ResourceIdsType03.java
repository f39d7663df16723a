/*
 * Groups three fixed int constants under one final class.
 */
package com.torlatra.app;

public final class ResourceIdsType03 {

    public static final int FIRST_ID = 2130903048;
    public static final int SECOND_ID = 2130903310;
    public static final int THIRD_ID = 2130904256;
}
