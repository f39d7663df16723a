/*
 * The score is a boxed Integer, so an unset score stays null rather than 0.
 */
package com.oblera.shared.events.schema.objects;

/**
 * A rating given by one account to another.
 */
public class Rating extends SchemaObjectWithType {
    public Integer score;
    public String comment;
}
