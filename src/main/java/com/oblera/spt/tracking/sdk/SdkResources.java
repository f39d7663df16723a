/*
 * Exposes one int constant through a nested xml class; neither class can be instantiated.
 */
package com.oblera.spt.tracking.sdk;

public final class SdkResources {
    private SdkResources() {}

    public static final class xml {
        public static final int network_security_config = 2132213763;

        private xml() {}
    }
}
