/*
 * Two constants; each name() is its declared identifier, for example Engagement.
 */
package com.oblera.shared.events.schema;

/**
 * The intent of a tracker event; its name is the event's "@type".
 */
public enum EventType {
    Engagement,
    View
}
