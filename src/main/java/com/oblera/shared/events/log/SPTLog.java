/*
 * An interface with one method, d, that takes a tag and a message.
 */
package com.oblera.shared.events.log;

/**
 * The log that the schema classes report to, for example when a JSON string cannot be read.
 */
public interface SPTLog {
    void d(String tag, String message);
}
