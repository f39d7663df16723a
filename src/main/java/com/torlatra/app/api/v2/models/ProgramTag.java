/*
 * Declares an empty class with no fields or methods.
 */
package com.torlatra.app.api.v2.models;

public class ProgramTag {
}
