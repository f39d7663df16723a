/*
 * Holds one fixed int constant under a named final class.
 */
package com.torlatra.app;

public final class SecurityConfigResource {

    public static final int NETWORK_SECURITY_CONFIG = 2132213764;
}
