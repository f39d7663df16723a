/*
 * Mutable holder of one optional name field, null until set.
 */
package com.oblera.shared.events.schema.objects;

/**
 * A phone number that was shown or called.
 */
public class PhoneContact extends SchemaObjectWithType {
    public String name;
}
