/*
 * Holds three int ids that DeviceUtils reads as boolean resources.
 */
package com.torlatra.app;

public final class BooleanResources {

    public static final int FIRST_BOOL = 2130968583;

    public static final int SECOND_BOOL = 2130968584;

    public static final int THIRD_BOOL = 2130968585;
}
