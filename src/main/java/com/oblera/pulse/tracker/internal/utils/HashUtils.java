/*
 * Turns a string into its SHA-256 digest, written as lowercase hex.
 */
package com.oblera.pulse.tracker.internal.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class HashUtils {
    private HashUtils() {
    }

    /** The publisher-provided id handed to Xandr: the SHA-256 of the environment id, in hex. */
    public static String getXandrPPID2HashedString(String environmentId) {
        // A null id gives null, and so does a runtime that lacks SHA-256.
        if (environmentId == null) {
            return null;
        }
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256")
                    .digest(environmentId.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // %02x prints each byte, negatives included, as two digits, for example 0x0a as 0a
                // and -1 as ff, so the 32-byte digest always becomes 64 characters.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }
}
